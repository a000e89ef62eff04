package io.github.garvitia.smartfiles.io;

import io.github.garvitia.smartfiles.exceptions.MissingHintException;
import io.github.garvitia.smartfiles.util.ToString;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * String key to string value map; equality and hash depend only on the stored values.
 */
public class SerializationHints {

    private final Map<String, String> values = new HashMap<>();

    public SerializationHints() {
        // Use default config
    }

    /**
     * A key mapped to null is treated the same as an absent key and throws.
     */
    public String getHint(String key) throws MissingHintException {
        String hint = values.get(key);
        if(hint == null) {
            throw new MissingHintException(key);
        }
        return hint;
    }

    /**
     * Unlike getHint this never throws; a key stored with a null value returns null, not the
     * default.
     */
    public String getOrDefault(String key, String defaultValue) {
        return values.getOrDefault(key, defaultValue);
    }

    /**
     *  Sets the given hint. Overrides if called multiple times for the same key.
     * @param key The identifier for the hint
     * @param hint A serialized representation of the hint
     * @return This SerializationHints instance
     */
    public SerializationHints set(String key, String hint) {
        // Returning this allows chained calls such as set("a", "1").set("b", "2").
        values.put(key, hint);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal when their maps hold the same entries, regardless of insertion
        // order.
        return this == other
                || other instanceof SerializationHints
                && Objects.equals(((SerializationHints) other).values, values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(values);
    }

    @Override
    public String toString() {
        return ToString.of(this,
            "values=" + values
        );
    }

}
