/*
 * UI helper that is passed, optionally, when a platform is built.
 */
package fr.m2m.hal.platform;

public interface IPlatformUiHelper {
}
