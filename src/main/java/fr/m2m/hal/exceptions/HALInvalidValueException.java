/*
 * Message has the form "what: value", e.g. "gain: -3".
 */
package fr.m2m.hal.exceptions;

public class HALInvalidValueException extends HALException {

    public HALInvalidValueException(final String what, final String value) {
        super(what + ": " + value);
    }
}
