/*
 * Reads the whole file at a fixed path as one String for a format to deserialize;
 * Resource.createInput builds one per load, and two inputs are equal when their paths are equal.
 */
package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.util.ToString;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

public class FileInput implements Input {
    private final Path path;

    public FileInput(Path path) {
        this.path = path;
    }

    @Override
    public String readString() throws IOException {
        // Decodes the bytes with the platform default charset.
        return new String(Files.readAllBytes(getPath()));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof FileInput && Objects.equals(getPath(), ((FileInput) other).getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    @Override
    public String toString() {
        return ToString.of(this, "path=" + getPath());
    }

    public Path getPath() {
        return path;
    }
}
