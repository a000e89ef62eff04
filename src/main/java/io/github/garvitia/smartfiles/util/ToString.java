package io.github.garvitia.smartfiles.util;

/**
 * Utility class for implementing toString() methods
 */
public final class ToString {

    private ToString() {
    }

    /**
     * Builds a string from the object's simple class name and the given pairs
     * @param object The object themselves
     * @param pairs Pairs containing the field names with their corresponding values
     * @return A string of the object
     */
    public static String of(Object object, String... pairs) {
        // Example: of(p, "x=1", "y=2") on a Point gives "Point[x=1,y=2]"; no pairs give "Point[]".
        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName() + "[");
        for (String pair : pairs) {
            builder.append(pair + ",");
        }
        // Drops the trailing comma, which exists only when at least one pair was appended.
        if (pairs.length > 0) builder.deleteCharAt(builder.length() - 1);
        return builder.append("]").toString();
    }
}
