/*
 * Keeps a static registry of Directory objects keyed by their path; get returns null for a path
 * never registered.
 */
package io.github.garvitia.smartfiles.directories;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class Directories {

    private Directories() {}

    private static final Map<Path, Directory> directories = new HashMap<>();

    public static Directory get(Path path) {
        return directories.get(path);
    }

    public static void register(Directory directory) {
        // A directory whose path equals one already registered replaces it.
        directories.put(directory.getPath(), directory);
    }

}
