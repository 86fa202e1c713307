// Stand-in for the Gekko device's platform API: builds the Gekko platform stand-in, no hardware behind it.
package fr.m2m.hal.platform.gekko;

import fr.m2m.hal.ICaptureHalPlatformApi;
import fr.m2m.hal.IPlatform;
import fr.m2m.hal.IPlatformFrameServices;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformUiHelper;

import java.io.File;
import java.util.Optional;

public class GekkoCaptureHalPlatformApi implements ICaptureHalPlatformApi {

    @Override
    public EnumPlatform getPlatform() {
        return EnumPlatform.GEKKO;
    }

    @Override
    public IPlatform buildPlatform(final File halRoot, final File tmpRootRealSystem, final File tmpRootPCEmu,
                                   final EnumMuxUS coderSimulationUsType, final Optional<IPlatformUiHelper> platformUiHelper) {
        return new GekkoPlatform(halRoot);
    }

    @Override
    public IPlatformFrameServices buildPlatformForReviewOnly() {
        return new GekkoPlatform(null);
    }
}
