/*
 * Firmware properties that a platform returns for each firmware category.
 */
package fr.m2m.hal.fw.properties;

public interface IHALFirmwareProperties {
}
