/*
 * Reports that no firmware slots exist: the slot count is zero and every index is invalid, so the
 * per-slot getters and the slot lookup throw instead of returning data.
 */
package fr.m2m.hal.platform.pc;

import fr.m2m.hal.exceptions.HALUnsupportedOperationException;
import fr.m2m.hal.platform.IFirmwareAvailableInfo;

class PlatformPCNoEmulationFirwmareAvailableInfo implements IFirmwareAvailableInfo {
  @Override
  public int getSlotCount() {
    return 0;
  }

  @Override
  public boolean isValidSlot(final int slotIdx) {
    // False for every index, negative or not, since there are no slots to match.
    return false;
  }

  @Override
  public int getVersion(final int slotIdx) {
    throw new HALUnsupportedOperationException();
  }

  @Override
  public int getCategory(final int slotIdx) {
    throw new HALUnsupportedOperationException();
  }

  @Override
  public int getTimestamp(final int slotIdx) {
    throw new HALUnsupportedOperationException();
  }

  @Override
  public String getTimestampFormatted(final int slotIdx) {
    throw new HALUnsupportedOperationException();
  }

  @Override
  public int getSlot(final int category, final int version, final int timestamp) {
    // Throws the standard UnsupportedOperationException, not the HAL exception that the per-slot
    // getters use.
    throw new UnsupportedOperationException();
  }
}
