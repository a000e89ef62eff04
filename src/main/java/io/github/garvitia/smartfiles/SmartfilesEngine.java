package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.jars.Jar;
import io.github.garvitia.smartfiles.util.JSONFormat;
import io.github.garvitia.smartfiles.util.PlainTextFormat;

public final class SmartfilesEngine {
    private SmartfilesEngine() {}

    /**
     * Must be called first, because getMainJar returns null until then. Also binds the default
     * formats of the common extensions, keeping any format the caller bound before.
     */
    public static void init(Class<?> mainClass) {
        mainJar = new Jar(mainClass);
        FileFormats.putDefaultFormatIfNotTaken(FileExtensions.JSON, new JSONFormat());
        FileFormats.putDefaultFormatIfNotTaken(FileExtensions.TXT, new PlainTextFormat());
    }

    public static Jar getMainJar() {
        return mainJar;
    }

    private static Jar mainJar;
}
