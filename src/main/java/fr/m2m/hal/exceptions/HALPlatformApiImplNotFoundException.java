/*
 * Thrown by CaptureHalPlatformApiProvider.buildPlatform when no platform API matches.
 */
package fr.m2m.hal.exceptions;

public class HALPlatformApiImplNotFoundException extends HALException {

    public HALPlatformApiImplNotFoundException(final String message) {
        super(message);
    }
}
