/*
 * Abstract unchecked base for this library's errors, so callers can catch them together without
 * declaring them.
 */
package io.github.garvitia.smartfiles.exceptions;

public abstract class SmartFileException extends RuntimeException {

    protected SmartFileException(String message, Throwable cause) {
        super(message, cause);
    }

    protected SmartFileException(String message) {
        super(message);
    }

}
