/*
 * Implements IPerformanceMonitoring over an IHCMSystem and an IAcquisitionEngine, both fixed at
 * construction in final fields.
 */
package fr.m2m.hal;

import fr.hcm.client.IHCMSystem;

public class PerformanceMonitoring implements IPerformanceMonitoring {
    private final IHCMSystem hcmSystem;
    private final IAcquisitionEngine acquisitionEngine;

    public PerformanceMonitoring(final IHCMSystem hcmSystem, final IAcquisitionEngine acquisitionEngine) {
        this.hcmSystem = hcmSystem;
        this.acquisitionEngine = acquisitionEngine;
    }
}
