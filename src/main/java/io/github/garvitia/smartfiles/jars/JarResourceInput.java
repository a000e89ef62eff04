/*
 * Reads a wrapped InputStream as text, line by line, and closes that stream when closed.
 */
package io.github.garvitia.smartfiles.jars;

import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.util.ToString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JarResourceInput implements Input {

    /**
     * Lines are joined again with this platform separator, so "\n", "\r\n" and "\r" endings in the
     * input all become it.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    private final InputStream stream;

    public JarResourceInput(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public String readString() throws IOException {
        final StringBuilder builder = new StringBuilder();
        // No charset is given, so bytes are decoded with the platform default charset.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

        String line;
        boolean afterFirstLine = false;

        while ((line = reader.readLine()) != null) {
            // The separator goes before every line except the first, so "a\nb\n" reads as "a",
            // separator, "b", and an empty stream gives "".
            builder.append(afterFirstLine ? NEW_LINE : "").append(line);
            afterFirstLine = true;
        }

        return builder.toString();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public boolean equals(Object other) {
        // Equality stays identity-based, as in Object.
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return ToString.of(this,
                "stream=" + stream
        );
    }

}
