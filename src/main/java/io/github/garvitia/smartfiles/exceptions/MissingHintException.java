/*
 * Thrown for a hint key with no value; the message quotes that key.
 */
package io.github.garvitia.smartfiles.exceptions;

public class MissingHintException extends SmartFileException {

    public MissingHintException(String key) {
        super("SerializationHints are missing hint with key \"" + key + "\"!");
    }

}
