/*
 * OS properties; in the tests PC_NO_EMU reports that it is not a real system.
 */
package fr.m2m.hal.platform;

public interface IOSProperties {
    boolean isRealSystem();

    boolean hasWindowsAccessSession();

    IPlatformProperties.Revision getRevision();
}
