package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.io.SerializationHints;

import java.io.IOException;
import java.util.Objects;

/**
 * The FileFormat is used to serialize and deserialize objects to and from JSON, text document or other
 * file formats. All FileFormats need to implement this interface.
 */
public interface FileFormat {
    String serialize(Object obj, SerializationHints hints);
    <T> T deserialize(Input input, SerializationHints hints) throws IOException;

    /**
     * Any two instances of the same class count as equal, whatever their state. The other object
     * must be non-null.
     */
    default boolean formatEquals(Object other) {
        return this == other || Objects.equals(getClass(), other.getClass());
    }

    /**
     * Agrees with formatEquals, since the hash depends only on the class.
     */
    default int calculateHash() {
        return Objects.hash(getClass());
    }

    default String name() {
        return getClass().getSimpleName();
    }
}
