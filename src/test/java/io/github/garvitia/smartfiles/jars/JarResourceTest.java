package io.github.garvitia.smartfiles.jars;

import io.github.garvitia.smartfiles.SmartfilesEngine;
import io.github.garvitia.smartfiles.paths.NicknamedPaths;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JarResourceTest {

    @Test
    void loadsBundledResource() {
        SmartfilesEngine.init(JarResourceTest.class);
        assertEquals("bundled text", new JarResource<String>("/bundled.txt").load().getContent());

        NicknamedPaths.register("bundle", new JarPath(""));
        assertEquals("bundled text", new JarResource<String>("bundle:bundled.txt").load().getContent());
    }
}
