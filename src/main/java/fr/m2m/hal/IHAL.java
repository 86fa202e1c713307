/*
 * Top-level HAL facade that callers use for everything else. HALExample calls initialize first,
 * passing directory roots, a platform and a MUX type, and calls terminate last, with firmware,
 * settings, acquisition, storage and monitoring calls in between. The settings methods mirror
 * ISettingsGenerator and the data-file methods mirror IPlatformFrameServices, except that merge
 * and generate here also take a platform.
 */
package fr.m2m.hal;

import fr.cea.impact.util.VersionTools;
import fr.hcm.client.IHCMSystem;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformConnection;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.platform.IPlatformTools;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface IHAL {

    /**
     * Empty marker types used as the input and result of mergeDataFiles, both here and in
     * IPlatformFrameServices.
     */
    interface IMergeInput {
    }

    interface IMergeResult {
    }

    /**
     * HALExample passes one directory for all three roots and runs this before any other call.
     */
    void initialize(File halRoot, File tmpRootRealSystem, File tmpRootPCEmu, EnumPlatform platformType, EnumMuxUS coderSimulationUsType);

    boolean isSwVersionIdCompatible(VersionTools.VersionId id);

    IPlatformProperties getPlatformProperties();

    IHALFirmwareTools getFirmwareTools();

    /**
     * Firmware tools, firmware properties and acquisition information each have a form without a
     * category and a form taking an EnumFirmwareCategory.
     */
    IHALFirmwareTools getFirmwareTools(EnumFirmwareCategory type);

    void selectFirmware(EnumFirmwareCategory type);

    IHALFirmwareProperties getFirmwareProperties();

    IHALFirmwareProperties getFirmwareProperties(EnumFirmwareCategory type);

    String getPlatformSN();

    boolean isFirmwareAvailable(EnumFirmwareCategory type);

    boolean isFirmwareSelected();

    void powerOnFirmware();

    void openFirmware();

    boolean isFirmwareOpened();

    EnumFirmwareCategory getFirmwareCategory();

    void closeFirmware();

    void powerOffFirmware();

    void unselectFirmware();

    void terminate();

    IAcquisitionInformation getAcquisitionInformation(IFullSettingsData fullSettingsGeneratorData);

    IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory type, IFullSettingsData fullSettingsGeneratorData);

    /**
     * Save and load are the only settings methods that declare IOException; HALExample saves a
     * settings object and casts the loaded one back to its own class.
     */
    void saveSettings(IFullSettingsData fullSettingsGeneratorData, File halSettingsFilename) throws IOException;

    IFullSettingsData loadSettings(File halSettingsFilename) throws IOException;

    void configure(IFullSettingsData fullSettingsGeneratorData);

    void configurePartial(IPartialSettingsGeneratorData partialSettingsGeneratorData);

    void configurePartial(List<IPartialSettingsGeneratorData> partialSettingsGeneratorDataList);

    IFullSettingsData cloneCurrentSettings();

    /**
     * Takes a directory path as a String, whereas ISettingsGenerator.exportSettings takes a File
     * and declares IOException.
     */
    void exportCurrentSettings(String halSettingsDirectoryPath);

    IPlatformTools getPlatformTools();

    EnumPlatform getPlatform();

    EnumMuxUS getMuxUS();

    long getStorageTotalSpace();

    long getStorageFreeSpace();

    IHCMSystem getHCMSystem();

    /**
     * HALExample passes 1 as cyclePeriodS and stops monitoring right after checking that it runs.
     */
    void startHardwareMonitoring(File referentialPath, int cyclePeriodS);

    boolean isHardwareMonitoringRunning();

    void stopHardwareMonitoring();

    IAcquisitionEngine getAcquisitionEngine();

    /**
     * IPlatformProperties extends IGeneralPlatformProperties, so the result of
     * getPlatformProperties fits this parameter; HALExample passes null.
     */
    IFrameAccess openDataFile(File dataFile, IGeneralPlatformProperties itfmPlatformProperties) throws IOException;

    IMergeResult mergeDataFiles(EnumPlatform dstPlatform, File dstDataFile, Iterable<IMergeInput> mergeInput, IGeneralPlatformProperties itfmPlatformProperties) throws IOException;

    boolean generateNewDataFiles(EnumPlatform platformType, File dataFile, Set<Integer> frameIdsToAnonymize, IGeneralPlatformProperties itfmPlatformProperties) throws IOException;

    IPerformanceMonitoring getPerformanceMonitoring();

    void setCoderSimu(ICoderSimu codeurSimu);

    IPlatformConnection getPlatformConnection();
}
