/*
 * Initialises the engine with this class before any file is touched, then round-trips two values.
 * Each save and each later load uses a fresh Smartfile built from the same path, so only the file
 * on disk carries the content between them.
 */
import io.github.garvitia.smartfiles.Smartfile;
import io.github.garvitia.smartfiles.SmartfilesEngine;
import io.github.garvitia.smartfiles.jars.JarResource;
import io.github.garvitia.smartfiles.util.JSONHints;

/**
 * Saves and loads a text and a JSON file under target/example-out, then reads the bundled greeting.txt.
 */
public class Example {

    static class Note {
        String title;
        int stars;

        Note(String title, int stars) {
            this.title = title;
            this.stars = stars;
        }

        @Override
        public String toString() {
            // Prints both fields, so the object read back from note.json can be seen to match the
            // one saved.
            return "Note[title=" + title + ",stars=" + stars + "]";
        }
    }

    public static void main(String[] args) {
        SmartfilesEngine.init(Example.class);

        new Smartfile<String>("target/example-out/notes.txt").setContent("Remember the milk").save();
        // Only the JSON file is given hints naming Note as its type; the text file needs none to
        // be written.
        new Smartfile<Note>("target/example-out/note.json").setHints(new JSONHints(Note.class))
            .setContent(new Note("Milk", 3)).save();

        System.out.println("text: " + new Smartfile<String>("target/example-out/notes.txt").load().getContent());
        System.out.println("json: " + new Smartfile<Note>("target/example-out/note.json").load().getContent());
        System.out.println("resource: " + new JarResource<String>("/greeting.txt").load().getContent());
    }
}
