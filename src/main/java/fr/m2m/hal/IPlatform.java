/*
 * Contract for one device platform, on top of the frame services it extends. It covers the
 * platform's identity (kind, serial number, mux), its firmware per category, settings generation,
 * the acquisition engine, storage space and hardware monitoring. Firmware is used in a fixed order
 * of calls: selectFirmware, openFirmware, then closeFirmware and unselectFirmware. The
 * category-free getFirmwareProperties and getFirmwareTools sit beside the per-category overloads.
 * GekkoPlatform implements this sequence with a selected category and an opened flag.
 */
package fr.m2m.hal;

import fr.cea.impact.util.VersionTools;
import fr.hcm.client.IHCMSystem;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformConnection;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;

import java.io.File;

public interface IPlatform extends IPlatformFrameServices {

    boolean isSwVersionIdCompatible(VersionTools.VersionId versionId);

    EnumPlatform getPlatform();

    String getSN();

    IHCMSystem getHCMSystem();

    EnumMuxUS getMuxUS();

    IHALFirmwareProperties getFirmwareProperties(EnumFirmwareCategory category);

    boolean isFirmwareAvailable(EnumFirmwareCategory category);

    IHALFirmwareTools getFirmwareTools(EnumFirmwareCategory category);

    void selectFirmware(EnumFirmwareCategory category);

    boolean isFirmwareSelected();

    /**
     * In GekkoPlatform this sets the opened flag only when a category is already selected, so
     * calling it before selectFirmware leaves the firmware closed.
     */
    void openFirmware();

    boolean isFirmwareOpened();

    /**
     * In GekkoPlatform this gives the selected category only while the firmware is open, and null
     * after closeFirmware, even if the category is still selected.
     */
    EnumFirmwareCategory getFirmwareCategory();

    void closeFirmware();

    void unselectFirmware();

    void dispose();

    ISettingsGenerator getSettingsGenerator();

    IPlatformProperties getProperties();

    IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory category, IFullSettingsData fullSettingsGeneratorData);

    IHALFirmwareProperties getFirmwareProperties();

    IHALFirmwareTools getFirmwareTools();

    IPlatformAcquisitionEngine getAcquisitionEngine();

    long getStorageTotalSpace();

    long getStorageFreeSpace();

    boolean isHardwareMonitoringRunning();

    void stopHardwareMonitoring();

    void startHardwareMonitoring(File logFile, int readInteral_ms);

    IPlatformConnection getPlatformConnnection();
}
