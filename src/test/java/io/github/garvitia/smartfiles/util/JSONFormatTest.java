/*
 * Shows the three ways JSON deserialization rejects hints. Null hints give
 * IllegalArgumentException, hints without a class give MissingHintException, and a class name that
 * cannot be loaded gives BadHintException wrapping ClassNotFoundException.
 */
package io.github.garvitia.smartfiles.util;

import io.github.garvitia.smartfiles.exceptions.BadHintException;
import io.github.garvitia.smartfiles.exceptions.MissingHintException;
import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.io.SerializationHints;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JSONFormatTest {

    @Test
    void deserializeNeedsAKnownClassHint() {
        JSONFormat format = new JSONFormat();
        // The input supplies an empty JSON object, so each failure can only come from the hints.
        Input input = () -> "{}";

        assertThrows(IllegalArgumentException.class, () -> format.deserialize(input, null));
        assertThrows(MissingHintException.class, () -> format.deserialize(input, new SerializationHints()));
        BadHintException bad = assertThrows(BadHintException.class,
            () -> format.deserialize(input, new JSONHints("no.such.Type")));
        assertInstanceOf(ClassNotFoundException.class, bad.getCause());
    }
}
