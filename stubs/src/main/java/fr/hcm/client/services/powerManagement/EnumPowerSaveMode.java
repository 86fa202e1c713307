// Stand-in for the power save modes of the device's hardware control manager (HCM) client.
package fr.hcm.client.services.powerManagement;

public enum EnumPowerSaveMode {
    PSM_None,
    PSM_NoUS,
}
