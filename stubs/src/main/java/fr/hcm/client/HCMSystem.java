// Stand-in for the device's hardware control manager (HCM) client: keeps the power save mode and logs it, no hardware.
package fr.hcm.client;

import fr.cea.impact.core.LogSettings;
import fr.hcm.client.services.powerManagement.EnumPowerSaveMode;

public class HCMSystem implements IHCMSystem {
    private EnumPowerSaveMode powerSaveMode;
    private boolean initialized = true;

    @Override
    public void setPowerSaveMode(final EnumPowerSaveMode mode) {
        powerSaveMode = mode;
        LogSettings.printLn("[HCM] power save mode: " + powerSaveMode);
    }

    @Override
    public boolean isFullyInitialized() {
        return initialized;
    }

    @Override
    public void terminateToggleApp() {
    }

    @Override
    public void terminate() {
        initialized = false;
    }
}
