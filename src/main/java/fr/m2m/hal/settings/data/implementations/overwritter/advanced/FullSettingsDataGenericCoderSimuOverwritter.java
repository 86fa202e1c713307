/*
 * Pairs an IFullSettingsDataGeneric with an ICoderSimu and implements the same settings interface,
 * keeping both references in final fields set at construction.
 */
package fr.m2m.hal.settings.data.implementations.overwritter.advanced;

import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;

public class FullSettingsDataGenericCoderSimuOverwritter implements IFullSettingsDataGeneric {
    private final IFullSettingsDataGeneric settings;
    private final ICoderSimu coderSimu;

    public FullSettingsDataGenericCoderSimuOverwritter(final IFullSettingsDataGeneric settings, final ICoderSimu coderSimu) {
        this.settings = settings;
        this.coderSimu = coderSimu;
    }
}
