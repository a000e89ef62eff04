package io.github.garvitia.smartfiles;

import java.nio.file.Path;

/**
 * Contains Strings corresponding to some common file extensions.
 */
public final class FileExtensions {
    private FileExtensions() {}

    /**
     * Takes a path and returns the extension of the file at that path, without the <b>'.'</b>
     * @param path The path of the file whose extension should be returned
     * @return The file extension as given in the path
     */
    public static String get(String path) {
        // Only the last dot counts, so "a.tar.gz" gives "gz", and a path ending in a dot gives an
        // empty string.
        int dot = path.lastIndexOf('.');

        // A path with no dot gives the empty extension, not null.
        if (dot == -1) return "";
        return path.substring(dot + 1);
    }

    public static String get(Path path) {
        return get(path.toString());
    }

    public static final String JSON = "json";
    public static final String TXT = "txt";
}
