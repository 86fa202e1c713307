/*
 * Touch-screen capability flags reached through IPlatformProperties.getTouchScreenProperties;
 * HALExample reads hasTouchScreen.
 */
package fr.m2m.hal.platform;

public interface ITouchScreenProperties {
    boolean hasTouchScreen();

    boolean hasTestMode();

    boolean hasLinearizationMode();

    boolean hasCalibrationMode();
}
