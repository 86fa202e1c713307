/*
 * HALException whose only constructor sets a fixed message, so callers cannot add detail.
 */
package fr.m2m.hal.exceptions;

public class HALUnsupportedOperationException extends HALException {

    public HALUnsupportedOperationException() {
        super("Unsupported operation");
    }
}
