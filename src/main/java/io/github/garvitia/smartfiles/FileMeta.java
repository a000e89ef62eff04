/*
 * Holds the mutable state of one file: its in-memory content, the FileFormat that converts it,
 * serialization hints and a temp flag. Smartfiles.getMeta keeps one instance per absolute path, so
 * every Resource at that path reads and writes the same object, and the Resource constructor fills
 * in the format from FileFormats while it is still null.
 */
package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.io.SerializationHints;
import io.github.garvitia.smartfiles.util.ToString;

import java.util.Objects;

/**
 * This class contains a file's metadata like its content and format and is what {@link Resource} sub-classes
 * like {@link io.github.garvitia.smartfiles.Smartfile} deal with primarily.
 */
public class FileMeta<T> {
    protected FileMeta(T content, FileFormat format) {
        setContent(content);
        setFormat(format);
    }

    /**
     * Leaves content, format and hints null and temp false; Smartfiles.getMeta creates metas this
     * way.
     */
    protected FileMeta() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof FileMeta) {
            FileMeta<?> otherFile = (FileMeta<?>) other;
            // Formats are compared with formatEquals, which by default counts two formats of the
            // same class as equal even when they are different instances, and hashCode uses
            // calculateHash to match.
            return Objects.equals(otherFile.getContent(), this.getContent()) &&
                   otherFile.getFormat().formatEquals(this.getFormat()) &&
                   Objects.equals(otherFile.getHints(), this.getHints()) &&
                   otherFile.isTemp() == this.isTemp();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getContent(), getFormat().calculateHash(), getHints(), isTemp());
    }

    @Override
    public String toString() {
        return ToString.of(this,
            "content=" + getContent(),
            "format=" + getFormat(),
            "hints=" + getHints(),
            "temp=" + isTemp()
        );
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public FileFormat getFormat() {
        return format;
    }

    public void setFormat(FileFormat format) {
        this.format = format;
    }

    public boolean isTemp() {
        return temp;
    }

    protected void setTemp(boolean temp) {
        this.temp = temp;
    }

    public SerializationHints getHints() {
        return hints;
    }

    public void setHints(SerializationHints hints) {
        this.hints = hints;
    }

    private boolean temp;
    private T content;
    private FileFormat format;
    private SerializationHints hints;
}
