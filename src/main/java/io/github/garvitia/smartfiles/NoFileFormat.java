/*
 * Serves as the format for an extension that has no bound format: FileFormats.getFormat creates
 * and caches one, and putDefaultFormatIfNotTaken may later replace it. Serializing or
 * deserializing with it throws NoFileFormatException naming the extension, and equality and
 * hashing go by the extension.
 */
package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.io.SerializationHints;
import io.github.garvitia.smartfiles.util.ToString;

import java.util.Objects;

public final class NoFileFormat implements FileFormat {
    NoFileFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public String serialize(Object obj, SerializationHints hints) {
        throw new NoFileFormatException();
    }

    @Override
    public <T> T deserialize(Input input, SerializationHints hints) {
        throw new NoFileFormatException();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof NoFileFormat && Objects.equals(getExtension(), ((NoFileFormat) other).getExtension());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getExtension());
    }

    @Override
    public String toString() {
        return ToString.of(this, "extension=" + getExtension());
    }

    public String getExtension() {
        return extension;
    }

    /**
     * An inner, non-static class, so the message can read the enclosing format's extension; the
     * private constructor means only this format creates it.
     */
    public final class NoFileFormatException extends RuntimeException {
        private NoFileFormatException() {
            super("There is no FileFormat specified for the given extension '" + extension + "'.");
        }
    }

    private final String extension;
}
