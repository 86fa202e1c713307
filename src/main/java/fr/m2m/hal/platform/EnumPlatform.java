/*
 * HALExample picks a constant through valueOf on args[1], and CaptureHalPlatformApiProvider
 * matches platform APIs against it.
 */
package fr.m2m.hal.platform;

public enum EnumPlatform {
    PC_NO_EMU,
    GEKKO,
}
