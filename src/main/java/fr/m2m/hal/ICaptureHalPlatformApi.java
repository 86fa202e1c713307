/*
 * Contract each platform implementation offers for discovery through ServiceLoader;
 * CaptureHalPlatformApiProvider picks one by comparing getPlatform with the requested platform.
 */
package fr.m2m.hal;

import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformUiHelper;

import java.io.File;
import java.util.Optional;

public interface ICaptureHalPlatformApi {

    EnumPlatform getPlatform();

    IPlatform buildPlatform(File halRoot, File tmpRootRealSystem, File tmpRootPCEmu, EnumMuxUS coderSimulationUsType, Optional<IPlatformUiHelper> platformUiHelper);

    IPlatformFrameServices buildPlatformForReviewOnly();
}
