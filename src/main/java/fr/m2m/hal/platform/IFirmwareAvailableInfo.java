/*
 * Firmware slots indexed by slot number, with per-slot version, category and timestamp; getSlot
 * maps a category, version and timestamp back to a slot index.
 */
package fr.m2m.hal.platform;

public interface IFirmwareAvailableInfo {
    int getSlotCount();

    boolean isValidSlot(int slotIdx);

    int getVersion(int slotIdx);

    int getCategory(int slotIdx);

    int getTimestamp(int slotIdx);

    String getTimestampFormatted(int slotIdx);

    int getSlot(int category, int version, int timestamp);
}
