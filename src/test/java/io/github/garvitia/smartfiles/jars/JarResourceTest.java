/*
 * Loads a classpath resource by its absolute name and through a nickname registered to the jar
 * root. It then builds a jar holding Packed's class and a text entry, and checks that Jar resolves
 * resources inside that jar.
 */
package io.github.garvitia.smartfiles.jars;

import io.github.garvitia.smartfiles.SmartfilesEngine;
import io.github.garvitia.smartfiles.paths.NicknamedPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class JarResourceTest {

    static class Packed {}

    @Test
    void loadsBundledResource(@TempDir Path dir) throws Exception {
        SmartfilesEngine.init(JarResourceTest.class);
        assertEquals("bundled text", new JarResource<String>("/bundled.txt").load().getContent());

        NicknamedPaths.register("bundle", new JarPath(""));
        assertEquals("bundled text", new JarResource<String>("bundle:bundled.txt").load().getContent());

        Path jarFile = dir.resolve("packed.jar");
        // Copying Packed's own class file into the jar lets a separate loader define the class
        // from the jar.
        String classEntry = Packed.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jarFile))) {
            out.putNextEntry(new JarEntry(classEntry));
            Files.copy(Paths.get(Packed.class.getResource("/" + classEntry).toURI()), out);
            out.putNextEntry(new JarEntry("packed.txt"));
            out.write("packed text".getBytes());
        }
        // The null parent stops the loader from finding Packed on the test classpath, so the class
        // comes from the jar and Jar must resolve paths inside it.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { jarFile.toUri().toURL() }, null)) {
            Jar jar = new Jar(loader.loadClass(Packed.class.getName()));
            assertEquals("packed text", new String(Files.readAllBytes(jar.getResourcePath("/packed.txt"))));
        }
    }
}
