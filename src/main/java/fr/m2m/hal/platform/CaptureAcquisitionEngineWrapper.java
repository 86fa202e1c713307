/*
 * Adapts an IPlatformAcquisitionEngine to IAcquisitionEngine by pure forwarding. Each method calls
 * the same-named method on the wrapped engine with the same arguments and returns its result
 * unchanged. The wrapper keeps no state beyond that reference and adds no checks, locking or
 * synchronization. Exceptions from the platform engine pass straight through, so thread safety and
 * call-order rules are those of the wrapped engine.
 */
package fr.m2m.hal.platform;

import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.EAcquisitionStatus;
import fr.m2m.hal.IAcquisitionEngine;
import fr.m2m.hal.IAutoStopCondition;
import fr.m2m.hal.IFrame;
import fr.m2m.hal.IPlatformAcquisitionEngine;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.File;
import java.util.List;

public class CaptureAcquisitionEngineWrapper implements IAcquisitionEngine {
    /**
     * Assigned once at construction and not checked for null, so a null engine fails with
     * NullPointerException on the first forwarded call, not in the constructor.
     */
    private final IPlatformAcquisitionEngine platformAcquisitionEngine;

    public CaptureAcquisitionEngineWrapper(final IPlatformAcquisitionEngine platformAcquisitionEngine) {
        this.platformAcquisitionEngine = platformAcquisitionEngine;
    }

    /**
     * No record of locked frames is kept here, so unlocking without a prior lock reaches the
     * platform engine unchanged.
     */
    @Override
    public void unlockVisualizationData() {
        platformAcquisitionEngine.unlockVisualizationData();
    }

    @Override
    public void unlockLosslessFrame() {
        platformAcquisitionEngine.unlockLosslessFrame();
    }

    /**
     * There is no started check here; stopping an engine that was never started behaves however
     * the platform engine decides.
     */
    @Override
    public void stop() {
        platformAcquisitionEngine.stop();
    }

    @Override
    public void start(final EAcquisitionMode acquisitionMode) {
        platformAcquisitionEngine.start(acquisitionMode);
    }

    @Override
    public void enableExternalAcquisitionEvents(final boolean enable) {
        platformAcquisitionEngine.enableExternalAcquisitionEvents(enable);
    }

    @Override
    public IAcquisitionEngine.EAcquisitionEvent getExternalAcquisitionEvent() {
        return platformAcquisitionEngine.getExternalAcquisitionEvent();
    }

    @Override
    public void saveAcquisitionFile(final File destinationFile) {
        platformAcquisitionEngine.saveAcquisitionFile(destinationFile);
    }

    @Override
    public void resume() {
        platformAcquisitionEngine.resume();
    }

    /**
     * coderNumber is not range-checked here; the boolean comes straight from the platform engine.
     */
    @Override
    public boolean resetCoder(final int coderNumber) {
        return platformAcquisitionEngine.resetCoder(coderNumber);
    }

    @Override
    public void resetAllCoders() {
        platformAcquisitionEngine.resetAllCoders();
    }

    @Override
    public void pause() {
        platformAcquisitionEngine.pause();
    }

    @Override
    public IFrame lockVisualizationData() {
        return platformAcquisitionEngine.lockVisualizationData();
    }

    @Override
    public IFrame lockLosslessFrame() {
        return platformAcquisitionEngine.lockLosslessFrame();
    }

    @Override
    public boolean isStarted() {
        return platformAcquisitionEngine.isStarted();
    }

    @Override
    public boolean isPaused() {
        return platformAcquisitionEngine.isPaused();
    }

    /**
     * Both arguments reach the platform engine untouched, e.g. incrementCoderValue(0, 5) arrives
     * there as (0, 5).
     */
    @Override
    public boolean incrementCoderValue(final int coderNumber, final int singleStep) {
        return platformAcquisitionEngine.incrementCoderValue(coderNumber, singleStep);
    }

    @Override
    public int getLosslessFrameAvailableCountMax() {
        return platformAcquisitionEngine.getLosslessFrameAvailableCountMax();
    }

    @Override
    public int getLosslessFrameAvailableCount() {
        return platformAcquisitionEngine.getLosslessFrameAvailableCount();
    }

    @Override
    public EAcquisitionMode getCurrentMode() {
        return platformAcquisitionEngine.getCurrentMode();
    }

    @Override
    public boolean doOneTrigger() {
        return platformAcquisitionEngine.doOneTrigger();
    }

    @Override
    public void deleteAcquisitionFile() {
        platformAcquisitionEngine.deleteAcquisitionFile();
    }

    @Override
    public boolean decrementCoderValue(final int coderNumber, final int singleStep) {
        return platformAcquisitionEngine.decrementCoderValue(coderNumber, singleStep);
    }

    @Override
    public EAcquisitionStatus checkAcquisitionStatus() {
        return platformAcquisitionEngine.checkAcquisitionStatus();
    }

    @Override
    public boolean acquisitionFileExists() {
        return platformAcquisitionEngine.acquisitionFileExists();
    }

    /**
     * The caller's buffer is handed over as is, and whatever array the platform engine returns
     * comes back, whether that is the same buffer or a new array.
     */
    @Override
    public int[] getCoderValues(final int[] buffer) {
        return platformAcquisitionEngine.getCoderValues(buffer);
    }

    @Override
    public void setCoderValues(final int[] coderValues) {
        // The array is passed by reference; this wrapper makes no copy of it.
        platformAcquisitionEngine.setCoderValues(coderValues);
    }

    @Override
    public int getCoderValue(final int coderNumber) {
        return platformAcquisitionEngine.getCoderValue(coderNumber);
    }

    @Override
    public int getLosslessLockedFrameId() {
        return platformAcquisitionEngine.getLosslessLockedFrameId();
    }

    @Override
    public IFrameInfo getLosslessLockedFrameInfo() {
        return platformAcquisitionEngine.getLosslessLockedFrameInfo();
    }

    @Override
    public IFrameExtractor getLosslessLockedFrameExtractor() {
        return platformAcquisitionEngine.getLosslessLockedFrameExtractor();
    }

    /**
     * The list is forwarded without copying, sorting or removing duplicates.
     */
    @Override
    public void removeFramesFromRecording(final List<Integer> frameIds) {
        platformAcquisitionEngine.removeFramesFromRecording(frameIds);
    }

    @Override
    public void setCoderValue(final int coderNumber, final int value) {
        platformAcquisitionEngine.setCoderValue(coderNumber, value);
    }

    /**
     * The folder is not checked for existence here.
     */
    @Override
    public void exportAllBuffers(final File folder) {
        platformAcquisitionEngine.exportAllBuffers(folder);
    }

    @Override
    public int getHardwareTimestamp() {
        return platformAcquisitionEngine.getHardwareTimestamp();
    }

    @Override
    public IFrameInfo getVisualizationLockedFrameInfo() {
        return platformAcquisitionEngine.getVisualizationLockedFrameInfo();
    }

    @Override
    public IFrameExtractor getVisualizationLockedFrameExtractor() {
        return platformAcquisitionEngine.getVisualizationLockedFrameExtractor();
    }

    @Override
    public int getVisualizationLockedFrameId() {
        return platformAcquisitionEngine.getVisualizationLockedFrameId();
    }

    @Override
    public boolean hasDataReady() {
        return platformAcquisitionEngine.hasDataReady();
    }

    @Override
    public boolean isRecordStoppedAutomatically() {
        return platformAcquisitionEngine.isRecordStoppedAutomatically();
    }

    /**
     * Setting a condition and clearing it are separate forwarded calls; the wrapper does not
     * remember which condition is active.
     */
    @Override
    public void configureAutoStopCondition(final IAutoStopCondition condition) {
        platformAcquisitionEngine.configureAutoStopCondition(condition);
    }

    @Override
    public void clearAutoStopCondition() {
        platformAcquisitionEngine.clearAutoStopCondition();
    }

    @Override
    public void markLosslessLockedFrameIdToRecording() {
        platformAcquisitionEngine.markLosslessLockedFrameIdToRecording();
    }

    @Override
    public int getLosslessFrameUnProcessedCount() {
        return platformAcquisitionEngine.getLosslessFrameUnProcessedCount();
    }

    @Override
    public int getFrameToBeRecordedCount() {
        return platformAcquisitionEngine.getFrameToBeRecordedCount();
    }

    @Override
    public int getLosslessFrameProcessedCount() {
        return platformAcquisitionEngine.getLosslessFrameProcessedCount();
    }

    @Override
    public void logFramePoolStats() {
        platformAcquisitionEngine.logFramePoolStats();
    }

    @Override
    public void setFifoMaxFrameCount(final int maxFrameCnt) {
        // The count is forwarded unchecked; resetFifoMaxFrameCount restores whatever value the
        // platform engine treats as its default.
        platformAcquisitionEngine.setFifoMaxFrameCount(maxFrameCnt);
    }

    @Override
    public void resetFifoMaxFrameCount() {
        platformAcquisitionEngine.resetFifoMaxFrameCount();
    }
}
