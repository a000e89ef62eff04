/*
 * Stores an object as its string form and reads the whole input back as a String. Hints are
 * ignored in both directions.
 */
package io.github.garvitia.smartfiles.util;

import io.github.garvitia.smartfiles.FileFormat;
import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.io.SerializationHints;

import java.io.IOException;
import java.util.Objects;

public class PlainTextFormat implements FileFormat {

    @Override
    public String serialize(Object obj, SerializationHints hints) {
        // A null object is written as the text "null", not as empty content.
        return Objects.toString(obj);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(Input input, SerializationHints hints) throws IOException {
        // The result is always a String, so a caller expecting another T gets a ClassCastException
        // where it assigns the result.
        return (T) input.readString();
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
}
