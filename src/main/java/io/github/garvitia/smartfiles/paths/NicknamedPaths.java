/*
 * Static registry from nickname to NicknamedPath, which SmartPath uses to expand "nick:rest"
 * paths; registering a nickname again replaces its path.
 */
package io.github.garvitia.smartfiles.paths;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class NicknamedPaths {

    private NicknamedPaths() {}

    private static final Map<String, NicknamedPath> nicknamed = new HashMap<>();

    /**
     * Throws IllegalArgumentException for an unknown nickname rather than returning null.
     */
    static NicknamedPath get(String nickname) {
        NicknamedPath path = nicknamed.get(nickname);
        if(path == null) {
            throw new IllegalArgumentException("There is no path matching the nickname \"" + nickname + "\"!");
        }
        return path;
    }

    public static void register(String nickname, NicknamedPath path) {
        // At least two characters keeps a nickname apart from a drive letter such as "C:", which
        // SmartPath passes through unchanged.
        if(nickname.length() <= 1) {
            throw new IllegalArgumentException("Nicknames have to be 2 two characters or longer, so that " +
                    "they don't resemble drive letters or are just plain empty! Received: \"" + nickname + "\"");
        }
        // SmartPath only looks for a colon before the first separator, so a nickname with a
        // separator could never be matched.
        if(nickname.contains("/") || nickname.contains("\\")) {
            throw new IllegalArgumentException("Nicknames cannot contain file separators! Received: \"" + nickname + "\"");
        }
        nicknamed.put(nickname, path);
    }

    public static void register(String nickname, String path) {
        register(nickname, new NicknamedPath(path));
    }

    public static void register(String nickname, Path path) {
        register(nickname, new NicknamedPath(path));
    }

}
