/*
 * Generic full settings type; HALExample.ExampleSettings implements it and
 * FullSettingsDataGenericAgregator wraps it.
 */
package fr.m2m.hal.settings.data.interfaces.full;

public interface IFullSettingsDataGeneric extends IFullSettingsData {
}
