package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.exceptions.SmartFileException;
import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.io.SerializationHints;
import io.github.garvitia.smartfiles.paths.SmartPath;
import io.github.garvitia.smartfiles.util.ToString;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * This class represents a resource, meaning the combination of a file system {@link Path} and a {@link FileMeta}.
 * The {@code load} methods return the {@code Resource} object to enable method chaining.
 * Default behaviour:<br>
 * - If file does not exist on (attempted) load, pass in null as the content and don't throw an exception
 *
 * @param <T> The type of object the file's content maps to (or is stored as in-memory). See also {@link #getContent()}.
 */
public class Resource<T> {

    /**
     * Creates a {@code Resource} representing the file at the given path.
     * The {@link FileMeta} is shared between all resources with the same absolute path. If it has no format yet,
     * the default format bound to the file's extension in {@link FileFormats} is used.
     * Methods like {@link #load} return a reference to the object itself, so they can be chained.<br><br>
     *
     * For further manipulation, see also {@link #loadChecked()}, {@link #copyChecked(Path)}
     *
     * @param path The path the represented file is located at
     */
    public Resource(SmartPath path) {
        this.path = path.getAsPath();
        // Resources with the same absolute path share this meta, so its content, format and hints
        // are shared as well.
        this.meta = Smartfiles.getMeta(getPath());
        FileMeta<T> meta = getMeta();

        // A format set earlier through another Resource on the same path is kept, and only a
        // missing one gets the extension default.
        if (meta.getFormat() == null) {
            meta.setFormat(FileFormats.getFormat(getPath()));
        }
    }

    public Resource(String path) {
        this(new SmartPath(path));
    }

    public Resource(Path path) {
        // The path is made absolute before it is wrapped, and Smartfiles.getMeta makes it absolute
        // again for the lookup.
        this(new SmartPath(path.toAbsolutePath()));
    }

    /**
     * Attempts to load the file from disk or persistent memory.
     * If it succeeds, the file's content will be overwritten with the newly loaded content.
     * @return A reference to {@code this}
     * @throws IOException If some kind of I/O error occurs while attempting to read the file
     * @throws SmartFileException If some kind of exception with the file occurs
     */
    public Resource<T> loadChecked(Supplier<T> getDefault) throws IOException, SmartFileException {
        T content;
        // A missing file is not an error: its content comes from getDefault. An existing empty
        // file still goes to the deserializer.
        if (getPath().toFile().exists()) {
            try (Input input = createInput()) {
                content = getMeta().getFormat()
                    .deserialize(input, getMeta().getHints());
            }
        } else {
            content = getDefault.get();
        }
        // Content is replaced only after deserialization returns, so if it throws, the previous
        // content stays.
        setContent(content);

        return this;
    }

    /**
     * Calls {@link #loadChecked(Supplier)} with a default {@code getDefault()} which returns null
     *
     * @return A reference to {@code this}
     * @throws IOException If there was some kind of I/O error while attempting to load the file
     * @throws SmartFileException If there was some kind of error with the file
     */
    public Resource<T> loadChecked() throws IOException, SmartFileException {
        return this.loadChecked(() -> null);
    }

    /**
     * Tries to load this {@code Resource}'s file's contents.
     * If loading fails, the exception is passed to {@code onFail}.
     *
     * @return A reference to {@code this}
     */
    public Resource<T> load(Supplier<T> getDefault, Consumer<Exception> onFail) {
        try {
            return loadChecked(getDefault);
        } catch (Exception exception) {
            // If onFail returns normally, this is returned with the content untouched by the
            // failed load.
            onFail.accept(exception);
            return this;
        }
    }

    public Resource<T> load(Consumer<Exception> onFail) {
        return load(() -> null, onFail);
    }

    public Resource<T> load(Supplier<T> getDefault) {
        // On failure getDefault is called a second time, so a broken file ends up with the same
        // content as a missing one.
        return load(getDefault, e -> setContent(getDefault.get()));
    }

    public Resource<T> load() {
        return load(() -> null, e -> {
            // A missing file still loads as null here. Only a failed read or deserialization
            // throws.
            throw new RuntimeException(e);
        });
    }

    /**
     * Tries to load a file, but null will be used as default content if the file does not exist or loading fails
     */
    public Resource<T> loadOrNull() {
        return load(() -> null);
    }

    /**
     * Returns true if a non-{@code null} value was loaded from and associated with the file this {@code Resource}'s {@link #getPath() path} refers to.
     */
    public boolean isLoaded() {
        // This reports only whether the content is non-null. A file that deserialized to null, or
        // content set by hand, also decides it.
        return getContent() != null;
    }

    /**
     * Attempts to copy the contents of one {@code Resource} into a new file specified by {@code to}.<br>
     * Note that this method keeps the encoding and the rest of the contents as they were before copying the file
     *
     * @param to The file system Path for the location of the new copy
     * @return A new {@code Resource} instance representing the copied file
     * @throws IOException If there was some kind of I/O error while copying
     */
    public Resource<T> copyChecked(Path to) throws IOException {
        File src = getPath().toFile();
        File dest = to.toFile();

        // This exception is unchecked, and copy(Path, Consumer) catches Exception, so it also
        // reaches onFail.
        if (!src.exists())
            throw new IllegalStateException("The file represented by this SmartFile does not exist yet!");

        // mkdirs returns false both on failure and when the directories already exist, so exists()
        // tells the two apart.
        File parent = dest.getParentFile();
        // A path without a parent lies in the current directory, which needs no creation
        if (parent != null && !parent.mkdirs() && !parent.exists())
            throw new IllegalArgumentException("Could not create directories leading up to \"" + to + "\"!");

        // Copies the bytes on disk, not the in-memory content, so unsaved changes are not in the
        // copy. An existing target is overwritten, and attributes such as timestamps are kept.
        Files.copy(src.toPath(), to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);

        // The returned Resource shares the meta registered for the target path, so its content,
        // format and hints overwrite those seen by any other Resource on that path.
        return createCopyWithDifferentPath(to);
    }

    /**
     * Tries to copy the contents of one {@code Resource} into a new file specified by {@code to}.<br>
     *
     * @param to The file system Path for the location of the new copy
     * @return A new {@code Resource} instance representing the copied file, or {@code null} if copying failed
     */
    public Resource<T> copy(Path to, Consumer<Exception> onFail) {
        try {
            return copyChecked(to);
        } catch (Exception e) {
            onFail.accept(e);
            // Returns null only after onFail returned normally.
            return null;
        }
    }

    /**
     * Tries to copy the contents of one {@code Resource} into a new file specified by {@code to}.<br>
     * If copying fails a RuntimeException will be thrown that is supposed to terminate the program
     *
     * @param to The file system Path for the location of the new copy
     * @return A new {@code Resource} instance representing the copied file
     * @throws RuntimeException If the copying fails
     */
    public Resource<T> copy(Path to) throws RuntimeException {
        return copy(to, e -> { throw new RuntimeException(e); });
    }

    /**
     * @return The file's extension, which is everything after the last "." in the file's name (e.g. "txt" for "Hello.txt")
     */
    public String getExtension() {
        return FileExtensions.get(getPathStr());
    }

    /**
     * Calls the {@link #Resource(Path) Resource} constructor using the given {@code path}, setting the content, format and hints as well
     * @param path The new Resource's file path
     * @return A new {@link Resource} object that represents the file under a new path
     */
    protected Resource<T> createCopyWithDifferentPath(Path path) {
        // The content object is passed by reference, so both resources point to the same object.
        return new Resource<T>(path)
            .setContent(getContent())
            .setFormat(getMeta().getFormat())
            .setHints(getMeta().getHints());
    }

    /**
     * @return An {@link Input} over this {@code Resource}'s file contents. See also {@link #getContent()}, {@link #setContent(Object)}
     */
    protected Input createInput() {
        // A new Input is created on each load and closed by loadChecked.
        return new FileInput(getPath());
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the path, not on content or format.
        return this == other || (other instanceof Resource && Objects.equals(((Resource<?>) other).getPath(), getPath()));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getPath());
    }

    @Override
    public String toString() {
        return ToString.of(this, "path=" + getPathStr());
    }

    public FileMeta<T> getMeta() {
        return meta;
    }

    public T getContent() {
        return getMeta().getContent();
    }

    public Resource<T> setContent(T content) {
        getMeta().setContent(content);
        return this;
    }

    public Resource<T> setFormat(FileFormat format) {
        getMeta().setFormat(format);
        return this;
    }

    public Resource<T> setHints(SerializationHints hints) {
        getMeta().setHints(hints);
        return this;
    }

    public Path getPath() {
        return path;
    }

    public File getFile() {
        return getPath().toFile();
    }

    public String getPathStr() {
        return getPath().toString();
    }

    private final Path path;
    private final FileMeta<T> meta;
}
