/*
 * Implements the platform contract for the platform reported as EnumPlatform.PC_NO_EMU, where most
 * calls either throw UnsupportedOperationException, return a fixed answer (true, false, null, a
 * fixed serial string, a fixed mux value) or do nothing. The parts that do real work are a lazily
 * built HCM system, a lazily built acquisition engine that refuses almost every operation, the
 * properties object, and storage figures read from the root folder given to the constructor.
 * Firmware calls keep no state: select and open are no-ops, so the status queries stay false and
 * the category stays null whatever the call order. dispose is the only call that releases
 * anything, and it releases only the HCM system.
 */
package fr.m2m.hal.platform.pc;

import fr.cea.impact.util.VersionTools;
import fr.hcm.client.HCMSystem;
import fr.hcm.client.IHCMSystem;
import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.EAcquisitionStatus;
import fr.m2m.hal.IAcquisitionEngine;
import fr.m2m.hal.IAcquisitionInformation;
import fr.m2m.hal.IAutoStopCondition;
import fr.m2m.hal.IFrame;
import fr.m2m.hal.IGeneralPlatformProperties;
import fr.m2m.hal.IHAL;
import fr.m2m.hal.IPlatform;
import fr.m2m.hal.IPlatformAcquisitionEngine;
import fr.m2m.hal.ISettingsGenerator;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.fw.properties.IHALFirmwareProperties;
import fr.m2m.hal.fw.tools.IHALFirmwareTools;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformConnection;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class PlatformPCNoEmulation implements IPlatform {
    /**
     * Created with the instance and returned by getProperties; its reserved storage size is what
     * getStorageFreeSpace subtracts.
     */
    private final PlatformPCNoEmulationProperties properties = new PlatformPCNoEmulationProperties();
    /**
     * Null until the first getHCMSystem call, and set back to null by dispose only when the system
     * was fully initialized.
     */
    private IHCMSystem hcmSystem;
    /**
     * Root folder whose partition supplies the storage figures; if it names no partition,
     * File.getTotalSpace and getFreeSpace return 0.
     */
    private final File halRoot;
    /**
     * Built on the first getAcquisitionEngine call and shared by every later call; dispose does
     * not clear it.
     */
    private IPlatformAcquisitionEngine platformAcquisitionEngine;

    public PlatformPCNoEmulation(File HALRoot) {
        halRoot = HALRoot;
    }

    @Override
    public boolean isSwVersionIdCompatible(VersionTools.VersionId versionId) {
        // Accepts every version id, whatever its value.
        return true;
    }

    @Override
    public EnumPlatform getPlatform() {
        return EnumPlatform.PC_NO_EMU;
    }

    @Override
    public String getSN() {
        return "Emu";
    }

    @Override
    public IHCMSystem getHCMSystem() {
        // The first call builds the HCMSystem and later calls return the same one; once dispose
        // drops it, the next call builds a fresh one.
        if (hcmSystem == null) {
            hcmSystem = new HCMSystem();
        }
        return hcmSystem;
    }

    @Override
    public EnumMuxUS getMuxUS() {
        return EnumMuxUS.MUX_64x128;
    }

    @Override
    public IHALFirmwareProperties getFirmwareProperties(final EnumFirmwareCategory category) {
        // This category overload throws, while the no-argument getFirmwareProperties below returns
        // null, so callers see a different failure depending on the overload they use.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFirmwareAvailable(final EnumFirmwareCategory category) {
        // Reports no firmware for every category, so callers that check this first never reach
        // getFirmwareTools, which throws.
        return false;
    }

    @Override
    public IHALFirmwareTools getFirmwareTools(final EnumFirmwareCategory category) {
        throw new UnsupportedOperationException();
    }

    /**
     * Ignores the category, so isFirmwareSelected stays false and getFirmwareCategory stays null
     * after this call.
     */
    @Override
    public void selectFirmware(final EnumFirmwareCategory category) {
    }

    @Override
    public boolean isFirmwareSelected() {
        return false;
    }

    @Override
    public void openFirmware() {

    }

    @Override
    public boolean isFirmwareOpened() {
        return false;
    }


    @Override
    public EnumFirmwareCategory getFirmwareCategory() {
        // No firmware is ever selected here, so callers must handle a null category.
        return null;
    }

    @Override
    public void closeFirmware() {

    }

    @Override
    public void unselectFirmware() {

    }

    @Override
    public void dispose() {
        // Teardown runs only for a system that reached full initialization; a system not yet fully
        // initialized keeps its reference, and a later dispose checks it again. The toggle app is
        // stopped before the system itself, and clearing the field lets getHCMSystem build a new
        // one.
        if (hcmSystem != null && hcmSystem.isFullyInitialized()) {
            hcmSystem.terminateToggleApp();
            hcmSystem.terminate();
            hcmSystem = null;
        }
    }

    /**
     * The platform-level FIFO limit is a no-op here, whereas the engine's setFifoMaxFrameCount and
     * resetFifoMaxFrameCount throw.
     */
    public void setFifoMaxFrameCount(final int frameCount) {
    }

    public void resetFifoMaxFrameCount() {

    }

    @Override
    public ISettingsGenerator getSettingsGenerator() {
        // No settings generator exists for this platform; callers receive null rather than an
        // exception.
        return null;
    }

    @Override
    public IPlatformProperties getProperties() {
        return properties;
    }

    @Override
    public IAcquisitionInformation getAcquisitionInformation(EnumFirmwareCategory category, IFullSettingsData fullSettingsGeneratorData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public IHALFirmwareProperties getFirmwareProperties() {
        // Returns null instead of throwing, unlike the category overload above.
        return null;
    }

    @Override
    public IHALFirmwareTools getFirmwareTools() {
        throw new UnsupportedOperationException();
    }

    @Override
    public IPlatformAcquisitionEngine getAcquisitionEngine() {
        // Builds one anonymous engine on first use and caches it, so repeated calls return the
        // same object.
        if (this.platformAcquisitionEngine == null) {
            // Every operation of this engine throws UnsupportedOperationException except
            // isStarted, isPaused and acquisitionFileExists, which return false so that status
            // polling does not throw.
            this.platformAcquisitionEngine = new IPlatformAcquisitionEngine() {
                @Override
                public void unlockVisualizationData() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void unlockLosslessFrame() {
                    throw new UnsupportedOperationException();
                }


                @Override
                public void stop() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void start(EAcquisitionMode acquisitionMode) {
                    // Because start always throws, isStarted can never become true.
                    throw new UnsupportedOperationException();
                }

                @Override
                public void enableExternalAcquisitionEvents(final boolean enable) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public IAcquisitionEngine.EAcquisitionEvent getExternalAcquisitionEvent() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void saveAcquisitionFile(File destinationFile) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void resume() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public boolean resetCoder(int coderNumber) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void resetAllCoders() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void pause() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public IFrame lockVisualizationData() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public IFrame lockLosslessFrame(){
                    throw new UnsupportedOperationException();
                }

                @Override
                public boolean isStarted() {
                    // Stays false because start never succeeds.
                    return false;
                }

                @Override
                public boolean isPaused() {
                    return false;
                }

                @Override
                public boolean incrementCoderValue(int coderNumber, int singleStep) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int getLosslessFrameAvailableCountMax() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int getLosslessFrameAvailableCount() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public EAcquisitionMode getCurrentMode() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public boolean doOneTrigger() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void deleteAcquisitionFile() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public boolean decrementCoderValue(int coderNumber, int singleStep) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public EAcquisitionStatus checkAcquisitionStatus() {
                    // Apart from the three boolean queries that return false, status queries such
                    // as this one throw, so callers must guard with those three.
                    throw new UnsupportedOperationException();
                }

                @Override
                public boolean acquisitionFileExists() {
                    // Reports no acquisition file, in line with saveAcquisitionFile and
                    // deleteAcquisitionFile both throwing.
                    return false;
                }

                @Override
                public int[] getCoderValues(int[] buffer) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void setCoderValues(final int[] coderValues) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int getCoderValue(int coderNumber) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int getLosslessLockedFrameId() {
                    throw new UnsupportedOperationException();
                }
                @Override
                public IFrameInfo getLosslessLockedFrameInfo() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public IFrameExtractor getLosslessLockedFrameExtractor() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void removeFramesFromRecording(List<Integer> frameIds) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void setCoderValue(final int coderNumber, final int value) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void exportAllBuffers(final File folder) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int getHardwareTimestamp() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public IFrameInfo getVisualizationLockedFrameInfo() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public IFrameExtractor getVisualizationLockedFrameExtractor() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int getVisualizationLockedFrameId() {
                    throw new UnsupportedOperationException();
                }
                @Override
                public boolean hasDataReady() {
                    // Unlike isStarted, this query throws rather than returning false.
                    throw new UnsupportedOperationException();
                }

                @Override
                public boolean isRecordStoppedAutomatically() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void configureAutoStopCondition(final IAutoStopCondition condition) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void clearAutoStopCondition() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void markLosslessLockedFrameIdToRecording() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public int getLosslessFrameUnProcessedCount() {
                    throw new UnsupportedOperationException();
                }
                @Override
                public int getFrameToBeRecordedCount() {
                    throw new UnsupportedOperationException();
                }
                @Override
                public int getLosslessFrameProcessedCount() {
                    throw new UnsupportedOperationException();
                }
                @Override
                public void logFramePoolStats() {
                    throw new UnsupportedOperationException();
                }
                @Override
                public void setFifoMaxFrameCount(final int maxFrameCnt) {
                    // Unlike the outer platform's setFifoMaxFrameCount, which ignores its
                    // argument, this one throws.
                    throw new UnsupportedOperationException();
                }
                @Override
                public void resetFifoMaxFrameCount() {
                    throw new UnsupportedOperationException();
                }
            };
        }
        return this.platformAcquisitionEngine;
    }

    @Override
    public final long getStorageTotalSpace() {
        // Size of the partition holding halRoot, read again on each call.
        return halRoot.getTotalSpace();
    }

    @Override
    public final long getStorageFreeSpace() {
        // Free bytes minus the reserved size times 1,000,000. The cast to long comes before the
        // multiply, so a reserved size of 3000 gives 3,000,000,000 instead of overflowing int. For
        // example, 5,000,000,000 free bytes with 100 reserved gives 4,900,000,000, and a reserve
        // larger than the free space yields a negative result.
        return halRoot.getFreeSpace() - ( (long) getProperties().getStorageReservedSize() * 1000l * 1000l );
    }

    @Override
    public boolean isHardwareMonitoringRunning() {
        // Monitoring never starts, because startHardwareMonitoring is a no-op.
        return false;
    }

    @Override
    public void stopHardwareMonitoring() {

    }

    @Override
    public void startHardwareMonitoring(File logFile, int readInteral_ms) {

    }

    @Override
    public IFrameAccess openDataFile(File dataFile, IGeneralPlatformProperties itfmPlatformProperties) throws IOException {
        // Data files cannot be opened here; this body never throws the declared IOException, only
        // the unchecked exception.
        throw new UnsupportedOperationException();
    }

    public IHAL.IMergeResult mergeDataFiles(File dstFile, Iterable<IHAL.IMergeInput> mergeInput,
                                            IGeneralPlatformProperties platformProps) throws IOException {
        // Merging is not available, so no destination file is created.
        throw new UnsupportedOperationException();
    }

    public boolean generateNewDataFiles(File dataFile, Set<Integer> frameList,
                                        IGeneralPlatformProperties platformProps) throws IOException {
        // Throws before frameList is read, so no data file is generated.
        throw new UnsupportedOperationException();
    }

    @Override
    public IPlatformConnection getPlatformConnnection() {
        // No connection object exists for this platform; callers get an exception instead of null.
        throw new UnsupportedOperationException();
    }

}
