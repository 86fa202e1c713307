/*
 * Mux value passed to HAL.initialize and reported back by getMuxUS.
 */
package fr.m2m.hal.platform;

public enum EnumMuxUS {
    MUX_64x128,
}
