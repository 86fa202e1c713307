/*
 * Supplies fixed platform properties for a PC running with no hardware emulation, which identifies
 * itself as PC_NO_EMU. Capacity getters return zero or false, and pulse tension bounds return NaN.
 * Battery and temperature thresholds return constants, while many timing, frequency and memory
 * limits throw UnsupportedOperationException. Firmware, touch-screen and OS sub-properties are
 * created lazily on first request and cached in fields. GPU properties are built anew on every
 * call.
 */
package fr.m2m.hal.platform.pc;

import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.ICPUProperties;
import fr.m2m.hal.platform.IFirmwareAvailableInfo;
import fr.m2m.hal.platform.IGPUProperties;
import fr.m2m.hal.platform.IOSProperties;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.platform.ITouchScreenProperties;

import java.util.Date;

public class PlatformPCNoEmulationProperties implements IPlatformProperties {
	/**
	 * Cached sub-property objects stay null until their getter first runs; each getter then fills
	 * its field once and returns that same instance afterwards.
	 */
	private IFirmwareAvailableInfo firmwareAvailableInfo;
	private ITouchScreenProperties touchScreenProperties;
	private IOSProperties osProperties;

	/**
	 * The constructor is protected, so instances come only from this package or from subclasses.
	 */
	protected PlatformPCNoEmulationProperties() {
	}	

	@Override
	public IFirmwareAvailableInfo getFirmwareAvailableInfo() {
		// The first call builds the firmware info with no slots, and later calls return the cached
		// object.
		if (this.firmwareAvailableInfo == null) {
			firmwareAvailableInfo = new PlatformPCNoEmulationFirwmareAvailableInfo();
		}

		return firmwareAvailableInfo;
	}

	@Override
	public int getCountOfCoderMax() {
		return 0;
	}

	@Override
	public int getCountOfPAChannelMax() {
		return 0;
	}

	@Override
	public int getCountOfPAChannelReceptionMax() {
		return 0;
	}

	@Override
	public int getCountOfPAChannelEmissionMax() {
		return 0;
	}

	@Override
	public int getCountOfMUXPAChannelReceptionMax() {
		return 0;
	}

	@Override
	public int getCountOfConvChannelMax() {
		return 0;
	}

	@Override
	public int getCountOfConvChannelEmissionMax() {
		return 0;
	}

	@Override
	public int getCountOfConvChannelReceptionMax() {
		return 0;
	}

	@Override
	public int getCountOfCustomChannelTofdMax() {
		return 0;
	}

	@Override
	public boolean hasConvCrossTalk(int rxIndex, int txIndex) {
		return false;
	}

	@Override
	public double getStorageSpeedMax() {
		throw new UnsupportedOperationException();
	}

  @Override
  public double getStorageReservedSize() {
    // Returns 0 rather than throwing, unlike getStorageSpeedMax just above.
    return 0;
  }

  @Override
	public ITouchScreenProperties getTouchScreenProperties() {
		if (this.touchScreenProperties == null) {
			// This anonymous implementation reports no touch screen and none of its modes; it is
			// built once and kept in the field.
			this.touchScreenProperties = new ITouchScreenProperties() {
				@Override
				public boolean hasTouchScreen() {
					return false;
				}

				@Override
				public boolean hasTestMode() {
					return false;
				}

				@Override
				public boolean hasLinearizationMode() {
					return false;
				}

				@Override
				public boolean hasCalibrationMode() {
					return false;
				}
			};
		}
		return this.touchScreenProperties;
	}

  @Override
  public ICPUProperties getCPUProperties() {
    throw new UnsupportedOperationException();
  }

  @Override
	public IOSProperties getOSProperties() {
		if (this.osProperties == null) {
			// Reports a non-real system without a Windows access session; its own getRevision
			// throws, whereas the platform-level getRevision below returns Revision.A.
			this.osProperties = new IOSProperties() {
				@Override
				public boolean isRealSystem() {
					return false;
				}
				@Override
				public boolean hasWindowsAccessSession() {
					return false;
				}
				@Override
				public Revision getRevision() {
					throw new UnsupportedOperationException();
				}				
			};
		}
		return this.osProperties;
	}

	@Override
	public Revision getRevision() {
		// A fixed revision A is returned, even though the OS revision is unavailable.
		return Revision.A;
	}

	@Override
	public boolean isCalibrated() {
		return false;
	}

	@Override
	public Date getCalibrationDate() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPrfMin() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public double getPrfMax() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public EnumPlatform getPlatform() {
		return EnumPlatform.PC_NO_EMU;
	}
	
	@Override
	public double getMonoFIRFreqMin() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getMonoFIRFreqMax() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPaFIRFreqMin() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPaFIRFreqMax() {
		throw new UnsupportedOperationException();
	}

	@Override
	public double getPaPulseTensionMin() {
		// Returns NaN instead of throwing; any comparison with NaN is false, so a check such as v
		// >= min && v <= max fails for every v against these bounds.
		return Double.NaN;
	}
	
	@Override
	public double getPaPulseTensionMax() {
		return Double.NaN;
	}
	
	@Override
	public int getPaPulseTensionGroupCount() {
		// The group count and the per-group bounds throw, so callers cannot iterate over tension
		// groups on this platform.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public double getPaPulseTensionMinPerGroup(int groupIdx) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public double getPaPulseTensionMaxPerGroup(int groupIdx) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public double getConvPulseTensionMin() {
		// Follows the same NaN convention as the PA tension bounds.
		return Double.NaN;
	}
	
	@Override
	public double getConvPulseTensionMax() {
		return Double.NaN;
	}
  /**
   * Low battery notification level (percentage between startup and full-charge 
   * battery level).
   * @return Level in %.
   */
  @Override
  public int getBatteryWarningLevel() {
    // The thresholds fall in order: warning 30, critical 15, shutdown 5, all below the full level
    // of 100, so a falling level crosses them in that sequence.
    return 30;
  }
  /**
   * Critical battery notification level (percentage between startup and 
   * full-charge battery level).
   * @return Level in %.
   */
  @Override
  public int getBatteryCriticalLevel() {
    return 15;
  }
  /**
   * Battery shutdown level (percentage between startup and full-charge battery 
   * level).
   * @return Level in %.
   */
  @Override
  public int getBatteryShutdownLevel() {
    return 5;
  }
  /**
   * Not-full battery temperature warning level.
   * @return Level in °C.
   */
  @Override
  public double getSystemTemperatureWarningLevel() {
    // The warning at 60 sits below the shutdown at 70, matching the battery temperature
    // thresholds.
    return 60;
  }
  /**
   * Not-full battery temperature shutdown level.
   * @return Level in °C.
   */
  @Override
  public double getSystemTemperatureShutdownLevel() {
    return 70;
  }
  /**
   * Nominal maximum battery level.
   * @return Level in %.
   */
  @Override
  public int getBatteryFullLevel() {
    return 100;
  }
  /**
   * Full battery temperature warning level.
   * @return Level in °C.
   */
  @Override
  public double getBatteryTemperatureWarningLevel(String batteryRef) {
    // batteryRef is not read, so every reference, null included, gets the same 60 and 70 limits as
    // the system thresholds.
    return 60;
  }
  /**
   * Full battery temperature shutdown level.
   * @return Level in °C.
   */
  @Override
  public double getBatteryTemperatureShutdownLevel(String batteryRef) {
    return 70;
  }

  @Override
  public Revision getTemperatureCutSensorRevision() {
    // The sensor revision and the memory and FIFO size limits throw rather than return defaults.
    throw new UnsupportedOperationException();
  }

  @Override
  public double getPagingFileReservedFreeSpaceSize() {
    throw new UnsupportedOperationException();
  }

  @Override
  public double getPhysicalMemoryReservedFreeSpaceSize() {
    throw new UnsupportedOperationException();
  }

  @Override
  public double getFifoFrameUnprocessedSizeMax()  {
    throw new UnsupportedOperationException();
  }

  @Override
  public double getFifoFrameProcessedSizeMax() {
    throw new UnsupportedOperationException();
  }

  @Override
  public double getFifoFameToWriteSizeMax() {
    throw new UnsupportedOperationException();
  }

	@Override
	public int getFrameSimulataneousUpdatedCountMax() {
		return 0;
	}

	@Override
	public boolean getFIRApodizationEnabled() {
		// Apodization is off, yet the coefficients still return A0 = 1 and A1 to A4 = 0, so a
		// weighted sum of them reduces to A0 alone.
		return false;
	}

	@Override
	public double getFIRApodizationCoefA0() {
		return 1;
	}

	@Override
	public double getFIRApodizationCoefA1() {
		return 0;
	}

	@Override
	public double getFIRApodizationCoefA2() {
		return 0;
	}

	@Override
	public double getFIRApodizationCoefA3() {
		return 0;
	}

	@Override
	public double getFIRApodizationCoefA4() {
		return 0;
	}

	@Override
  public IGPUProperties getGPUProperties() {
	  // Not cached: each call returns a new anonymous object reporting no compatible GPU, unlike
	  // the touch-screen and OS properties.
	  return new IGPUProperties() {

          @Override
          public boolean hasGPUCompatible() {
            return false;
          }
        };
  }

}
