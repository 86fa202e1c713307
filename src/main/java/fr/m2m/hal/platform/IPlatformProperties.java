/*
 * Read-only limits and capabilities of a platform. It exposes channel and coder maxima, FIR
 * frequency and pulse tension ranges, battery and temperature thresholds, memory and FIFO
 * reserves, and FIR apodization settings. Nested objects cover touch screen, CPU, OS, GPU and
 * firmware slots. It extends IGeneralPlatformProperties, so an instance can be passed to the
 * data-file methods of IHAL and IPlatformFrameServices.
 */
package fr.m2m.hal.platform;

import fr.m2m.hal.IGeneralPlatformProperties;

import java.util.Date;

public interface IPlatformProperties extends IGeneralPlatformProperties {

    /**
     * Has only the constant A, so getRevision and getTemperatureCutSensorRevision can yield only A
     * or null.
     */
    enum Revision {
        A,
    }

    IFirmwareAvailableInfo getFirmwareAvailableInfo();

    int getCountOfCoderMax();

    int getCountOfPAChannelMax();

    int getCountOfPAChannelReceptionMax();

    int getCountOfPAChannelEmissionMax();

    int getCountOfMUXPAChannelReceptionMax();

    int getCountOfConvChannelMax();

    int getCountOfConvChannelEmissionMax();

    int getCountOfConvChannelReceptionMax();

    int getCountOfCustomChannelTofdMax();

    /**
     * Takes a reception index first and an emission index second.
     */
    boolean hasConvCrossTalk(int rxIndex, int txIndex);

    double getStorageSpeedMax();

    double getStorageReservedSize();

    ITouchScreenProperties getTouchScreenProperties();

    ICPUProperties getCPUProperties();

    IOSProperties getOSProperties();

    Revision getRevision();

    boolean isCalibrated();

    Date getCalibrationDate();

    double getPrfMin();

    double getPrfMax();

    EnumPlatform getPlatform();

    double getMonoFIRFreqMin();

    double getMonoFIRFreqMax();

    double getPaFIRFreqMin();

    double getPaFIRFreqMax();

    double getPaPulseTensionMin();

    double getPaPulseTensionMax();

    /**
     * The per-group minimum and maximum below take a group index alongside this group count.
     */
    int getPaPulseTensionGroupCount();

    double getPaPulseTensionMinPerGroup(int groupIdx);

    double getPaPulseTensionMaxPerGroup(int groupIdx);

    double getConvPulseTensionMin();

    double getConvPulseTensionMax();

    /**
     * HALExample prints warning, critical and shutdown levels together as "w/c/s"; these charge
     * levels are ints, while the temperature thresholds are doubles.
     */
    int getBatteryWarningLevel();

    int getBatteryCriticalLevel();

    int getBatteryShutdownLevel();

    double getSystemTemperatureWarningLevel();

    double getSystemTemperatureShutdownLevel();

    int getBatteryFullLevel();

    /**
     * Battery temperature thresholds are keyed by a battery reference string, whereas the charge
     * levels above apply platform-wide.
     */
    double getBatteryTemperatureWarningLevel(String batteryRef);

    double getBatteryTemperatureShutdownLevel(String batteryRef);

    Revision getTemperatureCutSensorRevision();

    double getPagingFileReservedFreeSpaceSize();

    double getPhysicalMemoryReservedFreeSpaceSize();

    double getFifoFrameUnprocessedSizeMax();

    double getFifoFrameProcessedSizeMax();

    double getFifoFameToWriteSizeMax();

    int getFrameSimulataneousUpdatedCountMax();

    /**
     * The enabled flag sits beside five separate coefficient getters, A0 to A4.
     */
    boolean getFIRApodizationEnabled();

    double getFIRApodizationCoefA0();

    double getFIRApodizationCoefA1();

    double getFIRApodizationCoefA2();

    double getFIRApodizationCoefA3();

    double getFIRApodizationCoefA4();

    IGPUProperties getGPUProperties();
}
