/*
 * Resource backed by an entry in a jar. Each constructor turns the name into a SmartPath, which
 * expands a nickname prefix, and passes the jar's Path for that entry to the Resource superclass.
 * Reading goes through asStream, which opens a new stream from the jar, and createInput wraps that
 * stream in a JarResourceInput. Equality and hashing use only the name and the jar.
 */
package io.github.garvitia.smartfiles.jars;

import io.github.garvitia.smartfiles.Resource;
import io.github.garvitia.smartfiles.SmartfilesEngine;
import io.github.garvitia.smartfiles.io.Input;
import io.github.garvitia.smartfiles.paths.SmartPath;
import io.github.garvitia.smartfiles.util.ToString;

import java.io.InputStream;
import java.util.Objects;

public class JarResource<T> extends Resource<T> {

    /**
     * Fails early with a clear IllegalStateException when no main jar is set, instead of a
     * NullPointerException in the constructor.
     */
    private static Jar tryGetMainJar() {
        final Jar jar = SmartfilesEngine.getMainJar();
        if(jar == null) {
            throw new IllegalStateException("SmartFilesEngine.getMainJar() was null! Did you forget to init?");
        }
        return jar;
    }

    private final Jar jar;
    private final String name;

    public JarResource(SmartPath name, Jar jar) {
        // The superclass call runs first, so the Path comes from the arguments; getResourcePath
        // throws IllegalArgumentException for a name that does not resolve.
        super(jar.getResourcePath(name.getPath()));
        this.name = name.getPath();
        this.jar = jar;
    }

    public JarResource(String name, Jar jar) {
        this(new SmartPath(name), jar);
    }

    public JarResource(SmartPath name) {
        this(name, tryGetMainJar());
    }

    public JarResource(String name) {
        this(new SmartPath(name));
    }

    public InputStream asStream() {
        // Each call opens a new stream that the caller must close; the one from createInput is
        // closed by JarResourceInput.close.
        return getJar().getResourceAsStream(getName());
    }

    @Override
    protected Input createInput() {
        return new JarResourceInput(asStream());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (other instanceof JarResource<?>) {
            final JarResource<?> otherRes = (JarResource<?>) other;
            return Objects.equals(getName(), otherRes.getName())
                    && Objects.equals(getJar(), otherRes.getJar());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName(), getJar());
    }

    @Override
    public String toString() {
        return ToString.of(this,
            "name=" + name,
            "jar=" + jar
        );
    }

    public Jar getJar() {
        return jar;
    }

    public String getName() {
        return name;
    }

}
