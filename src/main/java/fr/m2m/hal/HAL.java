/*
 * Gives one facade over a single platform object, which initialize builds and terminate disposes;
 * almost every other method forwards to it. Most forwarding methods catch any Throwable and
 * rethrow it as a HALException through wrapException. Settings follow a fixed order: configure
 * stores a full settings set in a generic or ATFM aggregator and clears the needFullSettings flag.
 * configurePartial merges into that aggregator and is dropped while the flag is set, and
 * closeFirmware sets the flag again. Data-file operations for a given platform type use frame
 * services cached per type, built on demand.
 */
package fr.m2m.hal;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import fr.cea.impact.core.LogSettings;
import fr.cea.impact.util.VersionTools;
import fr.hcm.client.IHCMSystem;
import fr.hcm.client.services.powerManagement.EnumPowerSaveMode;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.exceptions.HALInvalidValueException;
import fr.m2m.hal.exceptions.HALPlatformApiImplNotFoundException;
import fr.m2m.hal.exceptions.HALUnsupportedOperationException;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.CaptureAcquisitionEngineWrapper;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformConnection;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.platform.IPlatformTools;
import fr.m2m.hal.platform.IPlatformUiHelper;
import fr.m2m.hal.platform.pc.PlatformPCNoEmulation;
import fr.m2m.hal.settings.data.implementations.agregator.FullSettingsDataATFMAgregator;
import fr.m2m.hal.settings.data.implementations.agregator.FullSettingsDataGenericAgregator;
import fr.m2m.hal.settings.data.implementations.overwritter.advanced.FullSettingsDataATFMCoderSimuOverwritter;
import fr.m2m.hal.settings.data.implementations.overwritter.advanced.FullSettingsDataGenericCoderSimuOverwritter;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataATFM;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;
import fr.m2m.hal.xstream.ByteBufferConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Holds one platform at a time; a second initialize without terminate fails. Before initialize,
 * methods that dereference currentSystem without a check end in a HALException that wraps the
 * NullPointerException.
 */
public class HAL implements IHAL {

    /**
     * Set by initialize and cleared by terminate; also stored in platformFrameServicesMap when a
     * data-file call asks for its platform type.
     */
    private IPlatform currentSystem = null;
    /**
     * Wraps the current platform's engine; null before initialize and after terminate, which is
     * what getAcquisitionEngine then returns.
     */
    private IAcquisitionEngine acquisitionEngine = null;
    /**
     * Applied by configureInternal on every full configure; cleared by closeFirmware, so each new
     * firmware session starts with no coder simulation.
     */
    private ICoderSimu currentCoderSimu = null;
    /**
     * After configureInternal at most one of the two aggregators is non-null, chosen by the
     * settings' type; partial settings, cloning, export and coder-simulation replay all read
     * whichever is set.
     */
    private FullSettingsDataGenericAgregator originSettingsAgregator = null;
    private FullSettingsDataATFMAgregator originSettingsDataATFMAgregator = null;
    /**
     * Read only by initialize, so it must be set before that call; a null value reaches the
     * platform builder as Optional.empty().
     */
    private IPlatformUiHelper platformUiHelper;

    /**
     * True until a configure succeeds, and again after closeFirmware or invalidateFullSettings;
     * while true, configurePartial logs and discards its input.
     */
    private boolean needFullSettings = true;

    /**
     * Leaves any HALException, including subclasses, as is so callers keep the specific type;
     * anything else, such as a NullPointerException, becomes the cause of a new HALException.
     */
    private HALException wrapException(Throwable e) {
        if (e instanceof HALException) {
            return (HALException) e;
        } else {
            return new HALException(e);
        }
    }

    /**
     * @param halRoot            Path to the HAL root directory
     * @param tmpRootRealSystem  Path to the tmp directory (On real hardware)
     * @param tmpRootPCEmu       Path to the tmp directory on PC
     * @param platformType       Platform to be used
     * @param coderSimulationUsType the US used by the simulated coder
     * 
     * @throws HALInvalidValueException if platformType can not be used
     * @throws HALException Unexpected exception
     */
    @Override
    public void initialize(File halRoot, File tmpRootRealSystem, File tmpRootPCEmu, EnumPlatform platformType, EnumMuxUS coderSimulationUsType) {
        try {
            // Raised inside the try, so the Throwable catch turns this RuntimeException into a
            // HALException.
            if (currentSystem != null) {
                throw new RuntimeException();
            }
            currentSystem = CaptureHalPlatformApiProvider.buildPlatform(HAL.class.getClassLoader(), halRoot, tmpRootRealSystem, tmpRootPCEmu, platformType, coderSimulationUsType, Optional.ofNullable(platformUiHelper));
            acquisitionEngine = new CaptureAcquisitionEngineWrapper(currentSystem.getAcquisitionEngine());
        } catch (HALPlatformApiImplNotFoundException e) {
            // A missing platform implementation is not an error here: it falls back to a PC
            // platform without emulation and still builds an acquisition engine from it.
            LogSettings.printLn(e.getMessage() + "==> Start Viewer mode !");
            currentSystem = new PlatformPCNoEmulation(halRoot);
            acquisitionEngine = new CaptureAcquisitionEngineWrapper(currentSystem.getAcquisitionEngine());

        } catch (Throwable e) {
            throw wrapException(e);
        }
        // Checked outside the try, so this HALInvalidValueException reaches the caller without
        // going through wrapException.
        if (currentSystem == null) {
            throw new HALInvalidValueException("Platform type", platformType.toString());
        }

        LogSettings.printLn("HAL Initilization: " + currentSystem.getPlatform() + " - " + currentSystem.getMuxUS() + " - " + currentSystem.getSN());

    }

    @Override
    public boolean isSwVersionIdCompatible(VersionTools.VersionId id) {
        try {
            // Same guard as initialize in reverse: without a platform the RuntimeException is
            // wrapped into a HALException.
            if (currentSystem == null) {
                throw new RuntimeException();
            }
            return currentSystem.isSwVersionIdCompatible(id);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IPlatformProperties getPlatformProperties() {
        try {
            return currentSystem.getProperties();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IHALFirmwareTools getFirmwareTools() {
        try {
            return currentSystem.getFirmwareTools();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IHALFirmwareTools getFirmwareTools(EnumFirmwareCategory type) {
        try {
            return currentSystem.getFirmwareTools(type);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void selectFirmware(EnumFirmwareCategory type) {
        try {
            currentSystem.selectFirmware(type);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IHALFirmwareProperties getFirmwareProperties() {
        try {
            return currentSystem.getFirmwareProperties();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IHALFirmwareProperties getFirmwareProperties(EnumFirmwareCategory type) {
        try {
            return currentSystem.getFirmwareProperties(type);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public String getPlatformSN() {
        try {
            return currentSystem.getSN();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean isFirmwareAvailable(EnumFirmwareCategory type) {
        try {
            return currentSystem.isFirmwareAvailable(type);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean isFirmwareSelected() {
        try {
            return currentSystem.isFirmwareSelected();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void powerOnFirmware() {
        try {
            // Times the power-mode change with the shared chrono; start and stop must bracket the
            // call for the logged delta to cover it.
            LogSettings.chrono.start();

            // Powering on means leaving power save entirely through the HCM system, not through
            // currentSystem directly.
            getHCMSystem().setPowerSaveMode(EnumPowerSaveMode.PSM_None);

            LogSettings.chrono.stop();
            LogSettings.printLn(LogSettings.chrono.getDeltaMsStr("[POWER SAVE MODE][PSM_None]"));
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    @Override
    public void openFirmware() {
        try {
            currentSystem.openFirmware();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean isFirmwareOpened() {
        try {
            return currentSystem.isFirmwareOpened();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public EnumFirmwareCategory getFirmwareCategory() {
        try {
            // Returns null instead of throwing when no platform is initialized, unlike the other
            // getters.
            return currentSystem==null ? null : currentSystem.getFirmwareCategory();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void closeFirmware() {
        try {
            // Set first, so partial settings stay refused even if the close below throws.
            needFullSettings = true;
            if (currentSystem != null) {
                // Monitoring is stopped before the firmware closes.
                if (isHardwareMonitoringRunning()) stopHardwareMonitoring();
                currentSystem.closeFirmware();
            }
            // Only the coder simulation is dropped; the aggregators are kept, so
            // cloneCurrentSettings still returns the last settings.
            currentCoderSimu = null;
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void powerOffFirmware() {
        try {
            LogSettings.chrono.start();

            // Powering off switches to PSM_NoUS, with the same chrono bracketing as
            // powerOnFirmware.
            getHCMSystem().setPowerSaveMode(EnumPowerSaveMode.PSM_NoUS);

            LogSettings.chrono.stop();
            LogSettings.printLn(LogSettings.chrono.getDeltaMsStr("[POWER SAVE MODE][PSM_NoUS]"));
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void unselectFirmware() {
        try {
            if (currentSystem != null) {
                currentSystem.unselectFirmware();
            }
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    @Override
    public void terminate() {
        try {
            if (currentSystem != null) {
                currentSystem.dispose();
                // Removes the cache entry that points to the disposed platform, so a later
                // data-file call for that type rebuilds or reuses a live one; review-only entries
                // stay cached.
                platformFrameServicesMap.values().remove(currentSystem);
            }
            currentSystem = null;
            acquisitionEngine = null;
            // Cleared so the next getPerformanceMonitoring builds a monitor bound to the next
            // platform's HCM system and engine.
            pm = null;
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }


    @Override
    public IAcquisitionInformation getAcquisitionInformation(IFullSettingsData fullSettingsGeneratorData) {
        try {
            // Uses the settings generator of the selected firmware; the overload below names the
            // firmware category explicitly and asks the platform.
            return getSettingsGenerator().getAcquisitionInformation(fullSettingsGeneratorData);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory type, IFullSettingsData fullSettingsGeneratorData) {
        try {
            return currentSystem.getAcquisitionInformation(type, fullSettingsGeneratorData);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void saveSettings(IFullSettingsData fullSettingsGeneratorData, File halSettingsFilename) throws IOException {
        // FileOutputStream truncates an existing file; IOException is not wrapped and reaches the
        // caller as declared.
        try (FileOutputStream fos = new FileOutputStream(halSettingsFilename)) {
            XStream xstream = new XStream(new DomDriver());
            // The same converter is registered in loadSettings so ByteBuffer fields read back the
            // way they were written.
            xstream.registerConverter(new ByteBufferConverter());
            xstream.toXML(fullSettingsGeneratorData, fos);
        }
    }

    @Override
    public IFullSettingsData loadSettings(File halSettingsFilename) throws IOException {
        try (FileInputStream fis = new FileInputStream(halSettingsFilename)) {
            XStream xstream = new XStream(new DomDriver());
            xstream.registerConverter(new ByteBufferConverter());
            // After default security is set up, only the four listed type hierarchies may be
            // created from the XML; other types are refused by XStream.
            XStream.setupDefaultSecurity(xstream);
            xstream.allowTypeHierarchy(IFullSettingsData.class);
            xstream.allowTypeHierarchy(IPartialSettingsGeneratorData.class);
            xstream.allowTypeHierarchy(ICoderSimu.class);
            xstream.allowTypeHierarchy(ByteBuffer.class);
            return (IFullSettingsData) xstream.fromXML(fis);
        }
    }

    @Override
    public void configure(IFullSettingsData fullSettingsGeneratorData) {

        // Checked before the try, so HALUnsupportedOperationException reaches the caller
        // unwrapped.
        if (!isFirmwareOpened()) {
            throw  new HALUnsupportedOperationException();
        }

        try {
            configureInternal(fullSettingsGeneratorData);
            // Cleared only after configureInternal returns; a failed configure leaves partial
            // settings blocked.
            needFullSettings = false;
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     * Clones the given settings, applies the current coder simulation if any,
     * keeps them as the origin settings and sends them to the settings generator.
     */
    private void configureInternal(IFullSettingsData fullSettingsGeneratorData) throws CloneNotSupportedException {
        // Works on the copy returned by SettingsGeneratorDataTools.clone, not on the caller's
        // object, which is then neither stored nor sent.
        Object o = SettingsGeneratorDataTools.clone(fullSettingsGeneratorData);


        // Anything that is not generic settings takes the ATFM branch and is cast to
        // IFullSettingsDataATFM.
        if (o instanceof IFullSettingsDataGeneric) {
            if (this.currentCoderSimu != null) {
                // The overwriter wraps the settings, so the aggregator and the generator both see
                // the coder-simulated values.
                o = new FullSettingsDataGenericCoderSimuOverwritter((IFullSettingsDataGeneric)o, this.currentCoderSimu);
            }
                this.originSettingsAgregator = new FullSettingsDataGenericAgregator((IFullSettingsDataGeneric) o);
                this.originSettingsDataATFMAgregator = null;

        } else {
            if (this.currentCoderSimu != null) {
                o = new FullSettingsDataATFMCoderSimuOverwritter((IFullSettingsDataATFM)o, this.currentCoderSimu);
            }
            this.originSettingsAgregator = null;
            this.originSettingsDataATFMAgregator = new FullSettingsDataATFMAgregator((IFullSettingsDataATFM) o);
        }

        // The generator receives the same object the aggregator holds, wrapped or not.
        getSettingsGenerator().configure((IFullSettingsData) o);
    }

    @Override
    public void configurePartial(IPartialSettingsGeneratorData partialSettingsGeneratorData) {

        if (!isFirmwareOpened()) {
            throw  new HALUnsupportedOperationException();
        }
        // Silent return with a log line, not an exception, when no full settings are in place.
        if (needFullSettings) {
            LogSettings.printLn("Partial settings dropped (need fullsettings before) [" + partialSettingsGeneratorData.toString() + "]");
            return;
        }
        try {
            // The clone is merged into the origin aggregator before it is forwarded, so exports
            // and cloneCurrentSettings include it.
            IPartialSettingsGeneratorData _partialSettingsGeneratorData = (IPartialSettingsGeneratorData) SettingsGeneratorDataTools.clone(partialSettingsGeneratorData);
            if (this.originSettingsAgregator != null) {
                 this.originSettingsAgregator.setPartialSettings(_partialSettingsGeneratorData);
            } else if (this.originSettingsDataATFMAgregator != null) {
                 this.originSettingsDataATFMAgregator.setPartialSettings(_partialSettingsGeneratorData);
            }
            getSettingsGenerator().configurePartial(_partialSettingsGeneratorData);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void configurePartial(List<IPartialSettingsGeneratorData> partialSettingsGeneratorDataList) {
        if (!isFirmwareOpened()) {
            throw  new HALUnsupportedOperationException();
        }
        if (needFullSettings) {
            LogSettings.printLn("List of partial settings dropped (need fullsettings before) [" + partialSettingsGeneratorDataList.toString() + "]");
            return;
        }
        try {
            ArrayList<IPartialSettingsGeneratorData> _partialSettingsGeneratorDataList = new ArrayList<>();
            // Each entry is cloned and merged in list order, so later entries overwrite earlier
            // ones in the aggregator; an empty list still reaches the generator as an empty list.
            for (IPartialSettingsGeneratorData partialSettingsGeneratorData : partialSettingsGeneratorDataList) {
                IPartialSettingsGeneratorData _partialSettingsGeneratorData = (IPartialSettingsGeneratorData) SettingsGeneratorDataTools.clone(partialSettingsGeneratorData);
                if (this.originSettingsAgregator != null) {
                    this.originSettingsAgregator.setPartialSettings(_partialSettingsGeneratorData);
                } else if (this.originSettingsDataATFMAgregator != null) {
                    this.originSettingsDataATFMAgregator.setPartialSettings(_partialSettingsGeneratorData);
                }
                _partialSettingsGeneratorDataList.add(_partialSettingsGeneratorData);
            }
            // The generator gets the whole cloned list in one call, not one call per entry.
            getSettingsGenerator().configurePartial(_partialSettingsGeneratorDataList);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IFullSettingsData cloneCurrentSettings() {
        // Returns null when configure has never run, because both aggregators are then null.
        if (this.originSettingsAgregator != null) {
            return this.originSettingsAgregator.cloneSettings();
        } else if (this.originSettingsDataATFMAgregator != null){
            return this.originSettingsDataATFMAgregator.cloneSettings();
        }
        return null;
    }

    @Override
    public void exportCurrentSettings(String halSettingsDirectoryPath) {
        try {
            File root = new File(halSettingsDirectoryPath);
            // The directory is created if needed; the settings XML and the generator's own export
            // both go into it.
            if (!root.exists()) {
                root.mkdirs();
            }

            File halSettingsFile = new File(root, "HAL_fullSettingsData.xml");
            // Deleted first so that with no aggregator set no earlier settings file is left
            // behind.
            halSettingsFile.delete();

            if (this.originSettingsAgregator != null) {
                saveSettings(this.originSettingsAgregator.cloneSettings(), halSettingsFile);
            } else if (this.originSettingsDataATFMAgregator != null){
                saveSettings(this.originSettingsDataATFMAgregator.cloneSettings(), halSettingsFile);
            }
            // The generator's own export runs after the XML whether or not any settings were held.
            if (getSettingsGenerator()!=null) {
                getSettingsGenerator().exportSettings(root);
            }
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IPlatformTools getPlatformTools() {
        try {
            // Platform tools are reached through the current firmware tools.
            return currentSystem.getFirmwareTools().getPlatformTools();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    /**
     * Does no wrapping itself; every caller wraps what it throws.
     */
    private ISettingsGenerator getSettingsGenerator() {
        return currentSystem.getSettingsGenerator();
    }

    @Override
    public EnumPlatform getPlatform() {
        try {
            return currentSystem.getPlatform();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public EnumMuxUS getMuxUS() {
        try {
            return currentSystem.getMuxUS();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public long getStorageTotalSpace() {
        try {
            return currentSystem.getStorageTotalSpace();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public long getStorageFreeSpace() {
        try {
            return currentSystem.getStorageFreeSpace();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IHCMSystem getHCMSystem() {
        try {
            return currentSystem.getHCMSystem();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void startHardwareMonitoring(File referentialPath, int cyclePeriodS) {
        try {
            currentSystem.startHardwareMonitoring(referentialPath, cyclePeriodS);
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean isHardwareMonitoringRunning() {
        try {
            return currentSystem.isHardwareMonitoringRunning();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public void stopHardwareMonitoring() {
        try {
            currentSystem.stopHardwareMonitoring();
        } catch (Throwable e) {
            throw wrapException(e);
        }
    }

    @Override
    public IAcquisitionEngine getAcquisitionEngine() {
        return acquisitionEngine;
    }

    @Override
    public IFrameAccess openDataFile(File dataFile,IGeneralPlatformProperties itfmPlatformProperties) throws IOException {


        // Unlike the overload taking a platform type, this one uses the current platform directly,
        // skips the cache and does not wrap exceptions.
        return currentSystem.openDataFile(dataFile, itfmPlatformProperties);
    }

    @Override
    public IHAL.IMergeResult mergeDataFiles(EnumPlatform dstPlatform, File dstDataFile, Iterable<IHAL.IMergeInput> mergeInput, IGeneralPlatformProperties itfmPlatformProperties) throws IOException {

        // Lookup order: cached service, then the current platform if its type matches, then a
        // review-only platform; only non-null results are cached, and a null ends in
        // HALInvalidValueException.
        IPlatformFrameServices platform = this.platformFrameServicesMap.get(dstPlatform);
        if (platform == null) {
            // Need to build a platform on the fly for frame access
            if (currentSystem != null && currentSystem.getPlatform() == dstPlatform) {
                this.platformFrameServicesMap.put(dstPlatform, currentSystem);
                platform = currentSystem;
            } else {
                platform = CaptureHalPlatformApiProvider.buildPlatformForReviewOnly(HAL.class.getClassLoader(), dstPlatform);
                if (platform != null) this.platformFrameServicesMap.put(dstPlatform, platform);
            }
        }


        if (platform == null) {
            throw new HALInvalidValueException("Platform type for review not supported", dstPlatform.toString());
        }

        return platform.mergeDataFiles(dstDataFile, mergeInput, itfmPlatformProperties);
    }

    @Override
    public boolean generateNewDataFiles(EnumPlatform platformType, File dataFile, Set<Integer> frameIdsToAnonymize, IGeneralPlatformProperties itfmPlatformProperties) throws IOException {

        // Same cache, current-platform and review-only lookup as mergeDataFiles.
        IPlatformFrameServices platform = this.platformFrameServicesMap.get(platformType);
        if (platform == null) {
            // Need to build a platform on the fly for frame access
            if (currentSystem != null && currentSystem.getPlatform() == platformType) {
                this.platformFrameServicesMap.put(platformType, currentSystem);
                platform = currentSystem;
            } else {
                platform = CaptureHalPlatformApiProvider.buildPlatformForReviewOnly(HAL.class.getClassLoader(), platformType);
                if (platform != null) this.platformFrameServicesMap.put(platformType, platform);
            }
        }


        if (platform == null) {
            throw new HALInvalidValueException("Platform type for review not supported", platformType.toString());
        }


        return platform.generateNewDataFiles(dataFile, frameIdsToAnonymize, itfmPlatformProperties);
    }

    /**
     * Keyed by platform type; entries are added by the three data-file methods and, apart from the
     * current platform's entry removed in terminate, are kept for the life of this object.
     */
    private final Map<EnumPlatform, IPlatformFrameServices> platformFrameServicesMap = new HashMap<>();

    public IFrameAccess openDataFile(EnumPlatform platformType, File dataFile, IGeneralPlatformProperties itfmPlatformProperties) throws IOException {

        // Same lookup as mergeDataFiles; several files of one type share one cached service.
        IPlatformFrameServices platform = this.platformFrameServicesMap.get(platformType);
        if (platform == null) {
            // Need to build a platform on the fly for frame access
            if (currentSystem != null && currentSystem.getPlatform() == platformType) {
                this.platformFrameServicesMap.put(platformType, currentSystem);
                platform = currentSystem;
            } else {
                platform = CaptureHalPlatformApiProvider.buildPlatformForReviewOnly(HAL.class.getClassLoader(), platformType);
                if (platform != null) this.platformFrameServicesMap.put(platformType, platform);
            }
        }


        if (platform == null) {
            throw new HALInvalidValueException("Platform type for review not supported", platformType.toString());
        }


        return platform.openDataFile(dataFile, itfmPlatformProperties);
    }

    /**
     * Built lazily by getPerformanceMonitoring and reset by terminate.
     */
    private IPerformanceMonitoring pm;
    @Override
    public IPerformanceMonitoring getPerformanceMonitoring() {

        if (pm == null) {
            // Captures the HCM system and acquisition engine at creation; calling this before
            // initialize fails in getHCMSystem.
            pm = new PerformanceMonitoring(getHCMSystem(), getAcquisitionEngine());
        }
        return pm;

    }

    @Override
    public void setCoderSimu(ICoderSimu codeurSimu) {
        // Stored first, because configureInternal reads it to decide whether to wrap settings.
        this.currentCoderSimu = codeurSimu;

        IFullSettingsData coderData = null;
        if (this.originSettingsAgregator != null) {
            coderData = this.originSettingsAgregator;
        } else if (this.originSettingsDataATFMAgregator != null){
            coderData = this.originSettingsDataATFMAgregator;
        }

        // If settings were already configured, the held aggregator is passed through
        // configureInternal again so the new simulation, or its removal when null, reaches the
        // generator right away.
        if (coderData != null) {
            try {
                configureInternal(coderData);
            } catch (Throwable e) {
                throw wrapException(e);
            }
        }
    }


    /**
     * Lets callers know whether configurePartial would currently discard its input.
     */
    public boolean needFullSettings() {
        return needFullSettings;
    }

    public void invalidateFullSettings() {
        // Forces a full configure before any further partial settings are accepted.
        this.needFullSettings = true;
    }

    @Override
    public IPlatformConnection getPlatformConnection() {
        // Not wrapped: before initialize this throws a plain NullPointerException.
        return currentSystem.getPlatformConnnection();
    }

    public void setPlatformUiHelper(IPlatformUiHelper platformUiHelper) {
        // Takes effect only at the next initialize.
        this.platformUiHelper = platformUiHelper;
    }
}
