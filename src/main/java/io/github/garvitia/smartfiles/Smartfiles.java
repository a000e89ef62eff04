package io.github.garvitia.smartfiles;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the {@link FileMeta} of every file used by a {@link Resource}, keyed by its absolute path.
 * To get a file's {@code FileMeta}, call {@link #getMeta(Path)}
 */
public final class Smartfiles {
    private Smartfiles() {}

    /**
     * Creates an empty FileMeta on first request. T is whatever the caller asks for, so a type
     * mismatch between resources on the same path only shows as a ClassCastException when the
     * content is used.
     */
    static <T> FileMeta<T> getMeta(Path path) {
        // toAbsolutePath does not normalize, so "a/../b" and "b" are different keys.
        Path fullPath = path.toAbsolutePath();
        FileMeta<?> result = files.get(fullPath);

        if (result == null) {
            files.put(fullPath, result = new FileMeta<>());
        }

        return (FileMeta<T>) result;
    }

    /**
     * Tries creating all directories leading up to the specified file that do not already exist.
     * Fails with a runtime exception if it fails to create a non-existent directory.
     *
     * @param file The file for which the parent directories should be created
     */
    public static void createParentDirectories(File file) {
        // mkdirs returns false both on failure and when the directories already exist, hence the
        // exists() check.
        File parentFile = file.getParentFile();
        // A file without a parent lies in the current directory, which needs no creation
        if (parentFile != null && !parentFile.mkdirs() && !parentFile.exists()) {
            throw new RuntimeException("Unable to create directories leading up to \"" + file + "\"");
        }
    }

    /**
     * Entries are only ever added, never removed.
     */
    private static final Map<Path, FileMeta<?>> files = new HashMap<>();
}
