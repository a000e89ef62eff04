package io.github.garvitia.smartfiles.jars;

import io.github.garvitia.smartfiles.paths.NicknamedPath;

/**
 * The path of the jar without a trailing '/' or '\', in order to facilitate FileSystem independent,
 * simple path resolving based on a jar path.
 */
public class JarPath extends NicknamedPath {

    public JarPath(String path) {
        super(path);
    }

    /**
     * The difference to the super version of this method is that .jar-files do NOT add the system's
     * separator, but always a simple '/' between paths.
     * @param other The second path to be concatenated with this path
     * @return A concatenation of this path and the given one with a single slash ('/') in between
     */
    @Override
    public String resolve(String other) {
        // Always inserts '/', so a base ending in '/' yields "base//other".
        return getPath() + "/" + other;
    }
}
