package io.github.garvitia.smartfiles.jars;

import io.github.garvitia.smartfiles.util.ToString;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Objects;

public class Jar {

    /**
     * Locates the jar or classes directory the class was loaded from; returns null instead of
     * throwing on a malformed URI.
     */
    private static Path getPathToJar(Class<?> mainClass) {
        try {
            // getCodeSource can be null for some class loaders, which would throw a
            // NullPointerException here.
            return Paths.get(mainClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            System.err.println("Could not generate path to jar - defaulting to null! See exception: ");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes a non-null resource through unchanged; on null the message hints at the leading-slash
     * rule when the name lacks one.
     */
    private static <R> R checkResource(String name, R resource) throws IllegalArgumentException {
        if(resource == null) {

            String message = "\"" + name + "\" cannot be resolved to a resource!";

            if(!name.startsWith("/")) {
                message = "Remember to start resource-names with a '/'! Backslashes ('\\') are not allowed! " + message;
            }

            throw new IllegalArgumentException(message);
        }
        return resource;
    }

    private final Class<?> mainClass;
    private final Path path;

    public Jar(Class<?> mainClass, Path path) {
        this.mainClass = mainClass;
        this.path = path;
    }

    public Jar(Class<?> mainClass) {
        // The path may be null if the code source URI could not be converted.
        this(mainClass, getPathToJar(mainClass));
    }

    /**
     * Provides a {@link Path} to a resource in the jar, specified by name.
     * The name has to start with a '/' to indicate the root of the jar and files inside folders with '/' as well!
     * @param name Name of the resource
     * @return A {@link Path} to the specified resource
     * @throws IllegalArgumentException If the name is illegal or cannot be resolved to a resource.
     */
    public Path getResourcePath(String name) {
        try {
            final URI uri = checkResource(name, getMainClass().getResource(name)).toURI();
            // A resource inside a packed jar has a "jar:" URI, which resolves only once the jar's
            // file system is open.
            if ("jar".equals(uri.getScheme())) {
                try {
                    FileSystems.newFileSystem(uri, Collections.emptyMap());
                } catch (FileSystemAlreadyExistsException ignored) {}
            }
            return Paths.get(uri);
        } catch (URISyntaxException | IOException e) {
            System.err.println("Failed to create Path from resource! Treating name as if it was a relative path, " +
                "in order to provide some sort of path. Exception:");
            e.printStackTrace();
            // Falls back to the raw name as a relative path, which may not point to the real
            // resource.
            return Paths.get(name);
        }
    }

    public InputStream getResourceAsStream(String name) {
        // Throws IllegalArgumentException instead of returning null when the resource is missing.
        return checkResource(name, getMainClass().getResourceAsStream(name));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        // Equal when both main class and jar path match; either may be null.
        if (other instanceof Jar) {
            final Jar otherJar = (Jar) other;
            return Objects.equals(getMainClass(), otherJar.getMainClass())
                    && Objects.equals(getPath(), otherJar.getPath());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath(), getMainClass());
    }

    @Override
    public String toString() {
        return ToString.of(this,
            "mainClass=" + getMainClass(),
            "path=" + getPath()
        );
    }

    public Path getPath() {
        return path;
    }

    public Class<?> getMainClass() {
        return mainClass;
    }

}
