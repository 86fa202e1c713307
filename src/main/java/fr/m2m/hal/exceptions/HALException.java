/*
 * Unchecked base exception of the HAL, built from either a cause or a message.
 */
package fr.m2m.hal.exceptions;

public class HALException extends RuntimeException {

    public HALException(final Throwable cause) {
        super(cause);
    }

    public HALException(final String message) {
        super(message);
    }
}
