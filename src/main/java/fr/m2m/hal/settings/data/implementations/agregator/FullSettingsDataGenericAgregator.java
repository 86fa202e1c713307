/*
 * Generic form of FullSettingsDataAgregator; it implements IFullSettingsDataGeneric itself, so
 * cloneSettings yields that type.
 */
package fr.m2m.hal.settings.data.implementations.agregator;

import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;

public class FullSettingsDataGenericAgregator extends FullSettingsDataAgregator<IFullSettingsDataGeneric> implements IFullSettingsDataGeneric {

    public FullSettingsDataGenericAgregator(final IFullSettingsDataGeneric fullSettings) {
        super(fullSettings);
    }
}
