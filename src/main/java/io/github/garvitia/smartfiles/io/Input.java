package io.github.garvitia.smartfiles.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing is optional for implementations; the default close does nothing.
 */
public interface Input extends Closeable, AutoCloseable {

    /**
     * Reads the entire content of the Input.
     */
    String readString() throws IOException;

    @Override
    default void close() throws IOException {
        // Do nothing by default
    }

}
