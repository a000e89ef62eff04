/*
 * Exercises Smartfile end to end in a JUnit temporary directory. It covers text and JSON round
 * trips, falling back to a supplied default when loading fails, and copy, move and delete. It also
 * checks the temp flag set on save inside a registered temp directory. The engine is initialised
 * once for the class before any test runs.
 */
package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.directories.Directories;
import io.github.garvitia.smartfiles.directories.TempDirectory;
import io.github.garvitia.smartfiles.util.JSONHints;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import static org.junit.jupiter.api.Assertions.*;

class SmartfileTest {

    /**
     * Value equality lets assertEquals compare a loaded Point with a freshly built one.
     */
    static class Point {
        int x;
        String label;

        Point(int x, String label) {
            this.x = x;
            this.label = label;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Point && x == ((Point) other).x && Objects.equals(label, ((Point) other).label);
        }

        @Override
        public int hashCode() {
            return Objects.hash(x, label);
        }
    }

    @TempDir
    Path dir;

    @BeforeAll
    static void init() {
        SmartfilesEngine.init(SmartfileTest.class);
    }

    @Test
    void savesAndLoadsText() {
        new Smartfile<String>(dir.resolve("notes.txt")).setContent("hello").save();

        assertEquals("hello", new Smartfile<String>(dir.resolve("notes.txt")).load().getContent());
        // Two Resources built from the same path hash alike, so their hash follows the path rather
        // than the instance.
        assertEquals(new Resource<String>(dir.resolve("notes.txt")).hashCode(), new Resource<String>(dir.resolve("notes.txt")).hashCode());
    }

    @Test
    void savesAndLoadsJson() throws Exception {
        Path path = dir.resolve("point.json");
        new Smartfile<Point>(path).setHints(new JSONHints(Point.class)).setContent(new Point(3, "a")).save();

        // Checks that the JSON is pretty-printed with two-space indentation, not just that it
        // parses.
        assertTrue(new String(Files.readAllBytes(path)).contains("\n  \"x\": 3"));
        assertEquals(new Point(3, "a"), new Smartfile<Point>(path).load().getContent());
    }

    @Test
    void loadFallsBackToDefault() throws Exception {
        // A missing file, and a file whose JSON is an array rather than an object, both make load
        // with a supplier return the supplier's value, while plain load on the broken file throws.
        assertEquals("default", new Smartfile<String>(dir.resolve("missing.txt")).load(() -> "default").getContent());

        Path broken = dir.resolve("broken.json");
        Files.write(broken, "[1, 2]".getBytes());
        Smartfile<Point> file = new Smartfile<Point>(broken).setHints(new JSONHints(Point.class));
        assertEquals(new Point(0, "default"), file.load(() -> new Point(0, "default")).getContent());
        assertThrows(RuntimeException.class, file::load);
    }

    @Test
    void copiesMovesAndDeletes() {
        Smartfile<String> source = new Smartfile<String>(dir.resolve("a.txt")).setContent("moved").save();
        // The copy subdirectory does not exist yet, and the copy still loads, so copy creates the
        // parent directories.
        source.copy(dir.resolve("copy/b.txt"));
        assertEquals("moved", new Smartfile<String>(dir.resolve("copy/b.txt")).load().getContent());

        // move returns a Smartfile bound to the new path, and the old file no longer exists
        // afterwards.
        Smartfile<String> moved = source.move(dir.resolve("c.txt"));
        assertFalse(Files.exists(dir.resolve("a.txt")));
        assertEquals("moved", moved.load().getContent());

        moved.delete();
        assertFalse(Files.exists(dir.resolve("c.txt")));
        Exception[] failure = new Exception[1];
        // A second delete reports NoSuchFileException through the callback rather than throwing.
        moved.delete(e -> failure[0] = e);
        assertInstanceOf(NoSuchFileException.class, failure[0]);
    }

    @Test
    void filesSavedNewInTempDirectoryAreMarkedTemp() throws Exception {
        // A file that did not exist before saving inside a registered temp directory, even in a
        // subdirectory, is marked temp; a file that already existed is not.
        Directories.register(new TempDirectory(dir));
        assertTrue(new Smartfile<String>(dir.resolve("sub/new.txt")).setContent("x").save().getMeta().isTemp());

        Files.write(dir.resolve("old.txt"), "old".getBytes());
        assertFalse(new Smartfile<String>(dir.resolve("old.txt")).setContent("x").save().getMeta().isTemp());

        // A relative string path still counts as inside a temp directory registered by its
        // absolute path. The file is deleted first so it is new on every run.
        Path relative = Paths.get("target", "relative-temp");
        Files.deleteIfExists(relative.resolve("notes.txt"));
        Directories.register(new TempDirectory(relative.toAbsolutePath()));
        assertTrue(new Smartfile<String>(relative + "/notes.txt").setContent("x").save().getMeta().isTemp());
    }
}
