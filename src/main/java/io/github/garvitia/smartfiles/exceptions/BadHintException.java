/*
 * Unchecked error for a hint value that is present but invalid; it keeps the key so callers can
 * tell which hint failed.
 */
package io.github.garvitia.smartfiles.exceptions;

public class BadHintException extends SmartFileException {

    /**
     * For example, key "size" and value "x" give: The given value "x" for key "size" is not valid!
     */
    private static final String format(String key, String value) {
        return "The given value \"" + value + "\" for key \"" + key + "\" is not valid!";
    }

    private final String key;

    public BadHintException(String key, String value, Exception cause) {
        super(format(key, value), cause);
        this.key = key;
    }

    public BadHintException(String key, String value) {
        super(format(key, value));
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
