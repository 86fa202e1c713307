/*
 * Enum type for acquisition status values in the HAL package.
 */
package fr.m2m.hal;

public enum EAcquisitionStatus {
}
