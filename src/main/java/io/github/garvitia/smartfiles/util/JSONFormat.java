/*
 * Converts objects to and from pretty-printed JSON through one Gson instance kept per format
 * object. Serializing ignores the hints. Deserializing needs hints that carry a fully qualified
 * class name under the class_name key; it loads that class by reflection and parses the whole
 * input text into it.
 */
package io.github.garvitia.smartfiles.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.garvitia.smartfiles.FileFormat;
import io.github.garvitia.smartfiles.exceptions.BadHintException;
import io.github.garvitia.smartfiles.exceptions.MissingHintException;
import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.io.SerializationHints;

import java.io.IOException;

public class JSONFormat implements FileFormat {

    /**
     * Hint name for the class name
     */
    protected static final String CLASS_HINT = "class_name";

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public String serialize(Object obj, SerializationHints hints) {
        return getGson().toJson(obj);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(Input input, SerializationHints hints)
            throws IOException, MissingHintException, BadHintException {

        // Null hints are rejected before any lookup, since the target class can only come from
        // them.
        if (hints == null)
            throw new IllegalArgumentException("SerializationHints cannot be null! " +
                    "You have to provide this format with the class name (see JSONHints).");
        String hintValue = hints.getHint(CLASS_HINT);

        try {
           // Only a raw Class is passed to Gson, so type arguments of generic classes are lost.
           // The cast is unchecked, so if the caller's T differs from the hinted class, the
           // ClassCastException appears at the caller's assignment.
           return (T) getGson().fromJson(input.readString(), Class.forName(hintValue));
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded is reported with the hint key and value, and the
            // original exception is kept as the cause.
            throw new BadHintException(CLASS_HINT, hintValue, e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return formatEquals(other);
    }

    @Override
    public int hashCode() {
        return calculateHash();
    }

    @Override
    public String toString() {
        return name();
    }

    private Gson getGson() {
        return gson;
    }
}
