/*
 * Pairs an IFullSettingsDataATFM with an ICoderSimu and implements the same settings interface,
 * keeping both references in final fields set at construction.
 */
package fr.m2m.hal.settings.data.implementations.overwritter.advanced;

import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataATFM;

public class FullSettingsDataATFMCoderSimuOverwritter implements IFullSettingsDataATFM {
    private final IFullSettingsDataATFM settings;
    private final ICoderSimu coderSimu;

    public FullSettingsDataATFMCoderSimuOverwritter(final IFullSettingsDataATFM settings, final ICoderSimu coderSimu) {
        this.settings = settings;
        this.coderSimu = coderSimu;
    }
}
