/*
 * NicknamedPath whose resolve returns a file that does not exist yet, putting "stf", the nanoTime
 * and a dot before the last name segment.
 */
package io.github.garvitia.smartfiles.paths;

import java.io.File;
import java.nio.file.Path;

public class TempPath extends NicknamedPath {

    public TempPath(String path) {
        super(path);
    }

    public TempPath(Path path) {
        super(path);
    }

    protected String tempify(String name) {
        return "stf" + System.nanoTime() + "." + name;
    }

    @Override
    public String resolve(String other) {
        int separator = lastSeparator(other) + 1;

        String result;

        // Retries with a new timestamp while that file exists; "logs/out.txt" becomes the base
        // joined with "logs/stf<nanos>.out.txt".
        do {
            result = super.resolve(other.substring(0, separator) + tempify(other.substring(separator)));
        } while (new File(result).exists());

        return result;
    }

}
