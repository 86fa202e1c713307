/*
 * Acquisition control that IHAL.getAcquisitionEngine hands out: start, stop, pause and resume,
 * coder values, locking of visualization and lossless frames, recording and auto-stop, and FIFO
 * limits. CaptureAcquisitionEngineWrapper implements it by forwarding each method to an
 * IPlatformAcquisitionEngine. HALExample calls start with VISUALIZATION, then isStarted and
 * getCurrentMode, then stop.
 */
package fr.m2m.hal;

import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.File;
import java.util.List;

public interface IAcquisitionEngine {

    /**
     * Declares no constants, so any value of this type, including what getExternalAcquisitionEvent
     * returns, can only be null.
     */
    enum EAcquisitionEvent {
    }

    void unlockVisualizationData();

    void unlockLosslessFrame();

    void stop();

    void start(EAcquisitionMode acquisitionMode);

    void enableExternalAcquisitionEvents(boolean enable);

    EAcquisitionEvent getExternalAcquisitionEvent();

    void saveAcquisitionFile(File destinationFile);

    void resume();

    boolean resetCoder(int coderNumber);

    void resetAllCoders();

    void pause();

    /**
     * Each lock method has a matching unlock and matching getters for the locked frame's id, info
     * and extractor; the shown implementation keeps no lock state, so pairing lock and unlock is
     * up to callers.
     */
    IFrame lockVisualizationData();

    IFrame lockLosslessFrame();

    boolean isStarted();

    boolean isPaused();

    boolean incrementCoderValue(int coderNumber, int singleStep);

    int getLosslessFrameAvailableCountMax();

    int getLosslessFrameAvailableCount();

    EAcquisitionMode getCurrentMode();

    boolean doOneTrigger();

    void deleteAcquisitionFile();

    boolean decrementCoderValue(int coderNumber, int singleStep);

    EAcquisitionStatus checkAcquisitionStatus();

    boolean acquisitionFileExists();

    int[] getCoderValues(int[] buffer);

    void setCoderValues(int[] coderValues);

    int getCoderValue(int coderNumber);

    int getLosslessLockedFrameId();

    IFrameInfo getLosslessLockedFrameInfo();

    IFrameExtractor getLosslessLockedFrameExtractor();

    void removeFramesFromRecording(List<Integer> frameIds);

    void setCoderValue(int coderNumber, int value);

    void exportAllBuffers(File folder);

    int getHardwareTimestamp();

    IFrameInfo getVisualizationLockedFrameInfo();

    IFrameExtractor getVisualizationLockedFrameExtractor();

    int getVisualizationLockedFrameId();

    boolean hasDataReady();

    boolean isRecordStoppedAutomatically();

    void configureAutoStopCondition(IAutoStopCondition condition);

    void clearAutoStopCondition();

    void markLosslessLockedFrameIdToRecording();

    int getLosslessFrameUnProcessedCount();

    int getFrameToBeRecordedCount();

    int getLosslessFrameProcessedCount();

    void logFramePoolStats();

    void setFifoMaxFrameCount(int maxFrameCnt);

    void resetFifoMaxFrameCount();
}
