/*
 * Partial settings that a generator accepts one at a time or as a list.
 */
package fr.m2m.hal.settings.data.interfaces.partial;

public interface IPartialSettingsGeneratorData {
}
