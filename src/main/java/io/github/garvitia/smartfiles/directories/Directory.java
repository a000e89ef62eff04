/*
 * Describes a directory by its path and the effect it has on a file.
 */
package io.github.garvitia.smartfiles.directories;

import io.github.garvitia.smartfiles.Smartfile;

import java.nio.file.Path;

public interface Directory {

    void applyEffects(Smartfile<?> file);

    Path getPath();

}
