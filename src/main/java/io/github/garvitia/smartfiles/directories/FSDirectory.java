/*
 * Base directory that holds a fixed path; its applyEffects does nothing, so subclasses override
 * only the effects they need.
 */
package io.github.garvitia.smartfiles.directories;

import io.github.garvitia.smartfiles.Smartfile;
import io.github.garvitia.smartfiles.util.ToString;

import java.nio.file.Path;

public abstract class FSDirectory implements Directory {

    private final Path path;

    public FSDirectory(Path path) {
        this.path = path;
    }

    @Override
    public void applyEffects(Smartfile<?> file) {}

    @Override
    public String toString() {
        // Reads the path through getPath, so an override of getPath shows here.
        return ToString.of(this, "path=" + getPath());
    }

    @Override
    public Path getPath() {
        return path;
    }

}
