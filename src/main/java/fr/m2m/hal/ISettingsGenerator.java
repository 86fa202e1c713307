/*
 * Settings operations matching the IHAL settings methods, without save and load; exportSettings
 * takes a File directory and is the only method here declaring IOException.
 */
package fr.m2m.hal;

import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface ISettingsGenerator {

    IAcquisitionInformation getAcquisitionInformation(IFullSettingsData fullSettingsGeneratorData);

    void configure(IFullSettingsData fullSettingsGeneratorData);

    void configurePartial(IPartialSettingsGeneratorData partialSettingsGeneratorData);

    void configurePartial(List<IPartialSettingsGeneratorData> partialSettingsGeneratorDataList);

    void exportSettings(File settingsDirectory) throws IOException;
}
