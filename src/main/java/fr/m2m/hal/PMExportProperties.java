/*
 * Holds a missed-data rate and several averages as doubles, each under its own fixed string key,
 * using the getDoubleProperty and setDoubleProperty calls inherited from ImpactProperties. Each
 * accessor reads or writes exactly one key.
 */
package fr.m2m.hal;

import fr.m2m.resources.ImpactProperties;

public class PMExportProperties extends ImpactProperties {


    /**
     * These key strings name the stored entries, so renaming one moves where new values go and
     * leaves values already stored under the old name unread.
     */
    private final String MISSEDDATARATE_KEY = "MISSEDDATARATE";
    private final String CPU_AVG_KEY = "CPU_AVG";
    private final String RINGBUFFER_AVG_KEY = "RINGBUFFER_AVG";
    private final String RUNTIME_AVG_KEY = "RUN_AVG";
    private final String BUILDIMAGESTIME_AVG_KEY = "BUILDIMAGES_AVG";

    /**
     * A default of 0.0 is passed to getDoubleProperty, so a returned zero cannot be told apart
     * from a value that was never set.
     */
    public double getDataLossRate () {
        return getDoubleProperty(MISSEDDATARATE_KEY, 0.0);
    }

    public double getCpuLoadAvg () {
        return getDoubleProperty(CPU_AVG_KEY, 0.0);
    }

    public double getRingBufferLoadAvg () {
        return getDoubleProperty(RINGBUFFER_AVG_KEY, 0.0);
    }

    public void setDataLossRate (double value) {
        setDoubleProperty(MISSEDDATARATE_KEY, value);
    }

    public void setCpuLoadAvg (double value) {
        setDoubleProperty(CPU_AVG_KEY, value);
    }

    public void setRingBufferLoadAvg (double value) {
        setDoubleProperty(RINGBUFFER_AVG_KEY, value);
    }

    public void setRunTimeAvg (double value) {
        setDoubleProperty(RUNTIME_AVG_KEY, value);
    }

    public void setBuildImagesTimeAvg (double value) {
        setDoubleProperty(BUILDIMAGESTIME_AVG_KEY, value);
    }
}
