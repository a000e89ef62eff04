/*
 * A base path kept as a string, to which names are appended by resolve; subclasses change how the
 * two are joined.
 */
package io.github.garvitia.smartfiles.paths;

import io.github.garvitia.smartfiles.util.ToString;

import java.io.File;
import java.nio.file.Path;
import java.util.Objects;

public class NicknamedPath {

    private final String path;

    public NicknamedPath(String path) {
        this.path = path;
    }

    public NicknamedPath(Path path) {
        this(path.toString());
    }

    public static int lastSeparator(String path) {
        // Checks both '/' and '\\' and returns -1 if neither occurs; "a/b\\c" gives 3.
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    protected int lastSeparator() {
        return lastSeparator(getPath());
    }

    public String resolve(String other) {
        String ownPath = getPath();
        // Adds File.separator only when the path does not already end in a separator: "data/" and
        // "x" give "data/x". An empty path gives 0 >= 0, so other is returned unchanged.
        if(lastSeparator(ownPath) + 1 >= ownPath.length()) {
            return ownPath + other;
        } else {
            return ownPath + File.separator + other;
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof NicknamedPath
                && Objects.equals(getPath(), ((NicknamedPath) other).getPath());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath());
    }

    @Override
    public String toString() {
        return ToString.of(this,
            "path=" + getPath()
        );
    }

    public String getPath() {
        return path;
    }

}
