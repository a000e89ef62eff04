/*
 * Directory whose one effect is marking each file passed to applyEffects as temporary.
 */
package io.github.garvitia.smartfiles.directories;

import io.github.garvitia.smartfiles.Smartfile;

import java.nio.file.Path;
import java.nio.file.Paths;

public class TempDirectory extends FSDirectory {

    public TempDirectory(Path path) {
        super(path);
    }

    public TempDirectory(String path) {
        // Paths.get throws InvalidPathException for a string the default file system rejects.
        this(Paths.get(path));
    }

    @Override
    public void applyEffects(Smartfile<?> file) {
        file.markTemp();
    }

}
