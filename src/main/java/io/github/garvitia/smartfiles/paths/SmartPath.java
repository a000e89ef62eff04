/*
 * Path string that is expanded once, when built. A "nickname:rest" prefix is replaced by the
 * registered NicknamedPath resolved with rest; any other string is kept as given. getPath,
 * getAsPath, equality and hashing all use the expanded string.
 */
package io.github.garvitia.smartfiles.paths;

import io.github.garvitia.smartfiles.util.ToString;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

public class SmartPath {

    /**
     * Gives the first colon's index only if it comes before any '/' or '\\', otherwise -1:
     * "res:img/a.png" gives 3, "a/b:c" gives -1.
     */
    private static int colonIndex(String path) {
        for(int i = 0; i < path.length(); i++) {
            switch (path.charAt(i)) {
                case '/':
                case '\\':
                    return -1;
                case ':':
                    return i;
            }
        }

        return -1;
    }

    private final String path;

    public SmartPath(String path) {
        this.path = resolveNicknamed(path);
    }

    public SmartPath(Path path) {
        this(path.toString());
    }

    protected String resolveNicknamed(String path) {
        int colon = colonIndex(path);

        switch (colon) {
            case 0:
                throw new IllegalArgumentException(
                        "A colon (:) in the beginning of the path is neither a valid normal nor smart path!"
                );
            case -1:
            // Index 1 is a one-letter prefix such as "C:\\x" and is kept as is; nicknames that
            // short cannot be registered.
            case 1: // It's most likely a drive letter
                return path;
            default:
                // For "res:img/a.png", "res" is looked up and "img/a.png" is resolved against it;
                // an unknown nickname throws IllegalArgumentException.
                return NicknamedPaths.get(path.substring(0, colon)).resolve(path.substring(colon + 1));
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof SmartPath
                && Objects.equals(path, ((SmartPath) other).path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath());
    }

    @Override
    public String toString() {
        return ToString.of(this,
            "path=" + path
        );
    }

    public String getPath() {
        return path;
    }

    public Path getAsPath() {
        return Paths.get(path);
    }

}
