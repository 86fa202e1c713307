/*
 * General platform properties type of the HAL package.
 */
package fr.m2m.hal;

public interface IGeneralPlatformProperties {
}
