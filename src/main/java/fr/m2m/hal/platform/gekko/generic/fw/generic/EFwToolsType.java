/*
 * Declares three constant values with no fields or behavior, for other code to compare or switch
 * on.
 */
package fr.m2m.hal.platform.gekko.generic.fw.generic;

public enum EFwToolsType {
	EFwStandardTools, EFwTFMTools, EFwATFMTools
}
