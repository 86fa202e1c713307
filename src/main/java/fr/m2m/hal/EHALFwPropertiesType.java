/*
 * Lists three property kinds as bare constants, with no fields or methods.
 */
package fr.m2m.hal;

public enum EHALFwPropertiesType {
    EHALFwStandardProperties,
    EHALFwTFMProperties,
    EHALFwATFMProperties,
}
