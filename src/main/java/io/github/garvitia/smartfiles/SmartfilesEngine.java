package io.github.garvitia.smartfiles;

import io.github.garvitia.smartfiles.jars.Jar;

public final class SmartfilesEngine {
    private SmartfilesEngine() {}

    /**
     * Must be called first, because getMainJar returns null until then.
     */
    public static void init(Class<?> mainClass) {
        mainJar = new Jar(mainClass);
    }

    public static Jar getMainJar() {
        return mainJar;
    }

    private static Jar mainJar;
}
