/*
 * Holds one full settings object plus partial settings keyed by class name, and clones itself as a
 * whole through SettingsGeneratorDataTools. The generic bound and each subclass's interface keep
 * the clone's type matching T.
 */
package fr.m2m.hal.settings.data.implementations.agregator;

import fr.m2m.hal.SettingsGeneratorDataTools;
import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class FullSettingsDataAgregator<T extends IFullSettingsData> {
    private final T fullSettings;
    private final Map<String, IPartialSettingsGeneratorData> partialSettings = new LinkedHashMap<>();

    FullSettingsDataAgregator(final T fullSettings) {
        this.fullSettings = fullSettings;
    }

    public void setPartialSettings(final IPartialSettingsGeneratorData partial) {
        // Keyed by class name, so a second partial of the same class replaces the first and keeps
        // its original place in the LinkedHashMap order; a null partial throws
        // NullPointerException at getClass.
        partialSettings.put(partial.getClass().getName(), partial);
    }

    @SuppressWarnings("unchecked")
    public T cloneSettings() {
        try {
            // Copies this whole aggregator, full settings and partials together; the unchecked
            // cast holds because each concrete subclass also implements its T.
            return (T) SettingsGeneratorDataTools.clone(this);
        } catch (CloneNotSupportedException e) {
            throw new HALException(e);
        }
    }
}
