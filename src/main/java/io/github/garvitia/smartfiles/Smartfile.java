package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.directories.Directories;
import io.github.garvitia.smartfiles.directories.Directory;
import io.github.garvitia.smartfiles.exceptions.SmartFileException;
import io.github.garvitia.smartfiles.io.SerializationHints;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * This class represents a file, meaning the combination of a file system {@link Path} and a {@link FileMeta}.
 * In contrast to {@link Resource}, {@code Smartfile} exposes more methods for working with files in the file system
 * like saving, moving and deleting files or automatic file deletion on exit.
 * The {@code load} methods return the {@code Smartfile} object to enable method chaining.
 * Default behaviour:<br>
 * - If file does not exist on (attempted) load, pass in null as the content and don't throw an exception
 *
 * @see Resource
 *
 * @param <T> The type of object the file's content maps to (or is stored as in-memory). See also {@link #getContent()}.
 */
public class Smartfile<T> extends Resource<T> {
    public Smartfile(Path path) {
        super(path);
    }

    public Smartfile(String path) {
        super(path);
    }

    /**
     * Only call this method after directories have been created!
     */
    protected void applyDirectoryEffects() {
        // Walks the absolute path, because a relative one has no root. For "/a/b/c.txt" the
        // directories "/", "/a" and "/a/b" are checked, never the file itself.
        Path path = getPath().toAbsolutePath();
        Path dir = path.getRoot();
        for (Path sub : path) {
            Directory directory = Directories.get(dir);
            if (directory != null) {
                directory.applyEffects(this);
            }
            dir = dir.resolve(sub);
        }
    }

    /**
     * Attempts to save a file to disk. If the file's parent directories don't exist, they will be created.
     * The file will be created, overwriting an existing file at the target path.
     *
     * @return A reference to {@code this}
     * @throws IOException If there is some kind of I/O exception while saving
     * @throws SmartFileException If there is some kind of file-related exception while saving, like a serialization problem
     *
     */
    public Smartfile<T> saveChecked() throws IOException, SmartFileException {
        File file = getFile();
        // Parent directories must exist before the write and before applyDirectoryEffects runs.
        Smartfiles.createParentDirectories(file);
        // Checked before the write, so directory effects apply only to files that this call
        // creates.
        boolean isNew = !file.exists();
        FileMeta<T> meta = getMeta();
        // Encodes with the platform default charset, matching FileInput. TRUNCATE_EXISTING removes
        // any longer old content.
        Files.write(getPath(), meta.getFormat()
            .serialize(getContent(), meta.getHints())
            .getBytes(),
            StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING
        );
        if (isNew) {
            applyDirectoryEffects();
        }
        return this;
    }

    /**
     * Tries to save a {@code Smartfile}, creating parent directories if necessary.
     * The file will be created, overwriting an existing file at the target path.
     *
     * @param onFail What to do upon failure
     *
     * @return A reference to {@code this}
     */
    public Smartfile<T> save(Consumer<Exception> onFail) {
        try {
            saveChecked();
        } catch (Exception e) {
            // Returns this even when saving failed and onFail returned normally.
            onFail.accept(e);
        }
        return this;
    }

    /**
     * Does the same as {@link #save(Consumer)}, but terminates execution (of the current thread)
     *
     * @throws RuntimeException If there is some kind of exception while saving
     */
    public Smartfile<T> save() {
        return this.save(e -> { throw new RuntimeException(e); });
    }

    @Override
    public Smartfile<T> loadChecked(Supplier<T> getDefault) throws IOException, SmartFileException {
        // Narrows the return type for chaining, because the superclass returns this as a Resource.
        super.loadChecked(getDefault);
        return this;
    }

    @Override
    public Smartfile<T> loadChecked() throws IOException, SmartFileException {
        super.loadChecked();
        return this;
    }

    @Override
    public Smartfile<T> load(Supplier<T> getDefault, Consumer<Exception> onFail) {
        super.load(getDefault, onFail);
        return this;
    }

    @Override
    public Smartfile<T> load(Supplier<T> getDefault) {
        super.load(getDefault);
        return this;
    }

    @Override
    public Smartfile<T> load(Consumer<Exception> onFail) {
        super.load(onFail);
        return this;
    }

    @Override
    public Smartfile<T> load() {
        super.load();
        return this;
    }

    /**
     * Moves the file represented by this object and returns a {@code Smartfile} which represents the moved file.
     *
     * @param target The {@link Path} the file will be moved to
     * @throws IOException If there is some kind of I/O error while accessing the file
     * @return A new {@code Smartfile} with the same format and content, but a different {@link Path} than {@code this}
     * @see Files#move(Path, Path, java.nio.file.CopyOption...)
     */
    public Smartfile<T> moveChecked(Path target) throws IOException {
        // An existing target is replaced. The meta for the old path stays registered in Smartfiles
        // with its content.
        Files.move(getPath(), target, StandardCopyOption.REPLACE_EXISTING);

        return createCopyWithDifferentPath(target);
    }

    /**
     * Moves a file to {@code target}, passing any exception to {@code onFail}.
     *
     * @return A new {@code Smartfile} representing the moved file, or {@code null} if moving failed
     */
    public Smartfile<T> move(Path target, Consumer<Exception> onFail) {
        try {
            return moveChecked(target);
        } catch(Exception e) {
            onFail.accept(e);
            return null;
        }
    }

    /**
     * Move a file to {@code target}. If moving fails for some reason, a RuntimeException is thrown
     *
     * @param target Where the file should be moved to
     * @return A new {@code Smartfile} representing the moved file
     */
    public Smartfile<T> move(Path target) throws RuntimeException {
        return move(target, e -> { throw new RuntimeException(e); });
    }

    @Override
    public Smartfile<T> copyChecked(Path to) throws IOException {
        // Returns this, the source file, not the copy. The copy's shared meta is still filled in
        // by the call.
        super.copyChecked(to);
        return this;
    }

    @Override
    public Smartfile<T> copy(Path to, Consumer<Exception> onFail) {
        // Unlike Resource.copy, this returns this rather than null when copying fails.
        super.copy(to, onFail);
        return this;
    }

    @Override
    public Smartfile<T> copy(Path to) {
        super.copy(to);
        return this;
    }

    /**
     * Marks the file a temporary file. Calling this method causes the file to be deleted upon normal termination of the program,
     * via the {@link File#deleteOnExit()} method, and sets {@link FileMeta#isTemp()} to {@code true}.
     *
     * @return {@code this}
     */
    public Smartfile<T> markTemp() {
        // Deletion happens only on normal JVM termination. The temp flag sits on the shared meta,
        // so every Resource on this path reports it.
        getFile().deleteOnExit();
        getMeta().setTemp(true);
        return this;
    }

    public void deleteChecked() throws IOException {
        // Throws NoSuchFileException if the file is missing. The meta and its content stay
        // registered.
        Files.delete(getPath());
    }

    public void delete(Consumer<Exception> onFail) {
        try {
            deleteChecked();
        } catch (IOException e) {
            onFail.accept(e);
        }
    }

    public void delete() throws RuntimeException {
        delete(e -> { throw new RuntimeException(e); });
    }

    @Override
    protected Smartfile<T> createCopyWithDifferentPath(Path path) {
        return new Smartfile<T>(path)
            .setContent(getContent())
            .setFormat(getMeta().getFormat())
            .setHints(getMeta().getHints());
    }

    @Override
    public Smartfile<T> setContent(T content) {
        // The superclass returns this, which is a Smartfile.
        return (Smartfile<T>) super.setContent(content);
    }

    @Override
    public Smartfile<T> setFormat(FileFormat format) {
        return (Smartfile<T>) super.setFormat(format);
    }

    @Override
    public Smartfile<T> setHints(SerializationHints hints) {
        return (Smartfile<T>) super.setHints(hints);
    }
}
