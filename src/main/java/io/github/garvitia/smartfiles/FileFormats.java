package io.github.garvitia.smartfiles;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains format bindings for certain file extensions.
 * The bound formats are used as the default {@link FileMeta#getFormat() format} of files with that extension.
 * @see FileFormat
 * @see Smartfile
 */
public final class FileFormats {
    private FileFormats() {}

    /**
     * Unknown extensions get a NoFileFormat placeholder, which is cached so later calls return the
     * same instance. The placeholder throws as soon as it is used.
     */
    static FileFormat getFormat(String extension) {
        FileFormat result = formats.get(extension);

        if (result == null) {
            // A Resource stores the format instance in its FileMeta, so a later setDefaultFormat
            // does not reach metas that already hold this placeholder.
            formats.put(extension, result = new NoFileFormat(extension));
        }

        return result;
    }

    static FileFormat getFormat(Path path) {
        return getFormat(FileExtensions.get(path));
    }

    /**
     * Specifies which {@code FileFormat} should be used for the file extension {@code extension} by default.
     * In most cases it should not be necessary to call this method as the default works for most use cases.
     * In case a file uses a file extension not commonly known, this method may make setting the {@link FileFormat} unnecessary
     *
     * @param extension The file extension for which this format is to be bound to {@code format}
     * @param format The {@code FileFormat} that this given extension should be bound to
     * @return The previous {@code FileFormat} that was bound to the given {@code extension}, or {@code null}
     */
    public static FileFormat setDefaultFormat(String extension, FileFormat format) {
        // The previous binding may be a NoFileFormat placeholder, not only null.
        return formats.put(extension, format);
    }

    /**
     * This is a shortcut method for {@link #setDefaultFormat(String, FileFormat)}
     * @see #setDefaultFormat(String, FileFormat)
     */
    public static void setDefaultFormat(FileFormat format, String... extensions) {
        // Binds the extensions in order, so duplicates just rebind the same format.
        for (String extension : extensions) {
            setDefaultFormat(extension, format);
        }
    }

    /**
     * Put in a default format if no format or a {@link NoFileFormat} is currently associated with the given extension
     * @return The format previously stored for the extension, or {@code null}
     * @see #setDefaultFormat(String, FileFormat)
     * @see NoFileFormat
     */
    public static FileFormat putDefaultFormatIfNotTaken(String extension, FileFormat format) {
        FileFormat stored = formats.get(extension);
        // A placeholder counts as free, so a real format replaces it while an explicit binding is
        // kept.
        if (stored == null || stored instanceof NoFileFormat) {
            formats.put(extension, format);
        }
        return stored;
    }

    /**
     * Keyed by the extension without the dot, as returned by FileExtensions.get.
     */
    private static final Map<String, FileFormat> formats = new HashMap<>();
}
