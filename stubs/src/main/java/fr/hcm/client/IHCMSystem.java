// Stand-in for the device's hardware control manager (HCM) client interface.
package fr.hcm.client;

import fr.hcm.client.services.powerManagement.EnumPowerSaveMode;

public interface IHCMSystem {

    void setPowerSaveMode(EnumPowerSaveMode mode);

    boolean isFullyInitialized();

    void terminateToggleApp();

    void terminate();
}
