package io.github.garvitia.smartfiles.util;

import io.github.garvitia.smartfiles.io.SerializationHints;

/**
 * Hint set carrying only the class name JSONFormat needs to deserialize.
 */
public class JSONHints extends SerializationHints {

    /**
     * Creates JSONHints using a class name. This method CANNOT work for generic classes!
     * @param className The name of the class
     */
    public JSONHints(String className) {
        set(JSONFormat.CLASS_HINT, className);
    }

    /**
     * Creates JSONHints using a Class. This method does NOT work for generic classes!
     * @param clazz The class this File should represent
     */
    public JSONHints(Class<?> clazz) {
        // Only the raw class name is stored, so type arguments of a generic class are lost.
        this(clazz.getName());
    }
}
