/*
 * Firmware categories a platform selects and opens; GEKKO reports all three as available.
 */
package fr.m2m.hal.fw;

public enum EnumFirmwareCategory {
    STANDARD,
    TFM,
    ATFM,
}
