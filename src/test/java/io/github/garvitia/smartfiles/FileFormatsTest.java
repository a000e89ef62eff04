/*
 * Checks the registry that maps file extensions to formats. A format bound to an extension is used
 * when a file with that extension is saved, and an unbound extension is reported as a
 * NoFileFormatException through the save callback. A binding made before engine init survives
 * init, and putDefaultFormatIfNotTaken replaces only placeholders. The tests also pin how an
 * extension is cut from a file name.
 */
package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.io.SerializationHints;
import io.github.garvitia.smartfiles.util.PlainTextFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class FileFormatsTest {

    /**
     * Upper-cases whatever it writes, so the file's bytes show which format did the writing.
     */
    static class UpperCaseFormat extends PlainTextFormat {
        @Override
        public String serialize(Object obj, SerializationHints hints) {
            return obj.toString().toUpperCase();
        }
    }

    @TempDir
    Path dir;

    @Test
    void boundFormatIsUsedForItsExtension() throws Exception {
        FileFormats.setDefaultFormat("upper", new UpperCaseFormat());
        new Smartfile<String>(dir.resolve("a.upper")).setContent("shout").save();
        assertEquals("SHOUT", new String(Files.readAllBytes(dir.resolve("a.upper"))));

        Exception[] failure = new Exception[1];
        new Smartfile<String>(dir.resolve("a.unbound")).setContent("x").save(e -> failure[0] = e);
        assertInstanceOf(NoFileFormat.NoFileFormatException.class, failure[0]);
    }

    @Test
    void initKeepsFormatBoundBeforeIt() {
        // The returned format is put back in the finally block, so tests that run later still see
        // the usual txt binding.
        FileFormat previous = FileFormats.setDefaultFormat(FileExtensions.TXT, new UpperCaseFormat());
        try {
            SmartfilesEngine.init(FileFormatsTest.class);
            assertInstanceOf(UpperCaseFormat.class, new Smartfile<String>(dir.resolve("a.txt")).getMeta().getFormat());
        } finally {
            FileFormats.setDefaultFormat(FileExtensions.TXT, previous);
        }
    }

    @Test
    void putDefaultFormatIfNotTakenReplacesOnlyPlaceholders() {
        // An extension that was never bound reads as a NoFileFormat placeholder, and
        // putDefaultFormatIfNotTaken hands back that placeholder while installing its own
        // argument.
        assertInstanceOf(NoFileFormat.class, FileFormats.getFormat("placeholder"));
        assertInstanceOf(NoFileFormat.class, FileFormats.putDefaultFormatIfNotTaken("placeholder", new PlainTextFormat()));
        assertInstanceOf(PlainTextFormat.class, FileFormats.getFormat("placeholder"));

        FileFormats.setDefaultFormat("explicit", new UpperCaseFormat());
        FileFormats.putDefaultFormatIfNotTaken("explicit", new PlainTextFormat());
        assertInstanceOf(UpperCaseFormat.class, FileFormats.getFormat("explicit"));
    }

    @Test
    void extensionIsAfterLastDot() {
        // Only the text after the last dot counts: a.tar.gz gives gz, while a name with no dot, or
        // one ending in a dot, gives an empty string.
        assertEquals("gz", FileExtensions.get("a.tar.gz"));
        assertEquals("", FileExtensions.get("README"));
        assertEquals("", FileExtensions.get("dot."));
    }
}
