/*
 * Pins how a name:rest prefix is resolved against a registered nickname. This includes a temp path
 * that yields a new file each time, and which strings are treated as nicknames at all.
 */
package io.github.garvitia.smartfiles.paths;

import io.github.garvitia.smartfiles.Smartfile;
import io.github.garvitia.smartfiles.SmartfilesEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class SmartPathTest {

    @TempDir
    Path dir;

    @Test
    void nicknameResolvesAgainstRegisteredPath() {
        SmartfilesEngine.init(SmartPathTest.class);
        NicknamedPaths.register("home", dir);
        new Smartfile<String>("home:notes.txt").setContent("hi").save();

        assertTrue(Files.exists(dir.resolve("notes.txt")));
    }

    @Test
    void tempPathGivesFreshName() {
        NicknamedPaths.register("scratch", new TempPath(dir));
        Path first = new SmartPath("scratch:a.txt").getAsPath();

        assertEquals(dir, first.getParent());
        // The generated name is stf, then digits, then a dot, then the requested name, and
        // resolving again gives a different path.
        assertTrue(first.getFileName().toString().matches("stf\\d+\\.a\\.txt"));
        assertNotEquals(first, new SmartPath("scratch:a.txt").getAsPath());
    }

    @Test
    void colonRules() {
        assertThrows(IllegalArgumentException.class, () -> new SmartPath(":a.txt"));
        // A one-letter prefix such as a drive letter, and a colon after a separator, are kept as
        // plain paths; an empty or unregistered nickname is rejected.
        assertEquals("C:\\a.txt", new SmartPath("C:\\a.txt").getPath());
        assertEquals("a/b:c", new SmartPath("a/b:c").getPath());
        assertThrows(IllegalArgumentException.class, () -> new SmartPath("unknown:a.txt"));
    }

    @Test
    void registerRejectsShortNamesAndSeparators() {
        // Names of one character, or names containing either separator, are refused, which keeps
        // them from clashing with the colon rules above.
        assertThrows(IllegalArgumentException.class, () -> NicknamedPaths.register("C", "x"));
        assertThrows(IllegalArgumentException.class, () -> NicknamedPaths.register("a/b", "x"));
        assertThrows(IllegalArgumentException.class, () -> NicknamedPaths.register("a\\b", "x"));
    }
}
