/*
 * Finds the ICaptureHalPlatformApi implementation for a platform through ServiceLoader in a class
 * loader the caller supplies. It then asks that implementation to build either a full platform or
 * a review-only frame-services object. The class holds only static methods and cannot be
 * instantiated.
 */
package fr.m2m.hal;

import fr.m2m.hal.exceptions.HALPlatformApiImplNotFoundException;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformUiHelper;

import java.io.File;
import java.util.Optional;
import java.util.ServiceLoader;

public final class CaptureHalPlatformApiProvider {

    private CaptureHalPlatformApiProvider() {
    }

    /**
     * Providers are tried in ServiceLoader iteration order and the first whose getPlatform equals
     * the requested constant wins; later matches are ignored, and no match gives an empty
     * Optional.
     */
    private static Optional<ICaptureHalPlatformApi> findApi(final ClassLoader classLoader, final EnumPlatform platformType) {
        for (ICaptureHalPlatformApi api : ServiceLoader.load(ICaptureHalPlatformApi.class, classLoader)) {
            if (api.getPlatform() == platformType) {
                return Optional.of(api);
            }
        }
        return Optional.empty();
    }

    public static IPlatform buildPlatform(final ClassLoader classLoader, final File halRoot, final File tmpRootRealSystem, final File tmpRootPCEmu,
                                         final EnumPlatform platformType, final EnumMuxUS coderSimulationUsType, final Optional<IPlatformUiHelper> platformUiHelper) {
        // With no match, this throws, with a message such as "No platform API found for GEKKO "
        // that includes a trailing space.
        ICaptureHalPlatformApi api = findApi(classLoader, platformType)
                .orElseThrow(() -> new HALPlatformApiImplNotFoundException("No platform API found for " + platformType + " "));
        return api.buildPlatform(halRoot, tmpRootRealSystem, tmpRootPCEmu, coderSimulationUsType, platformUiHelper);
    }

    public static IPlatformFrameServices buildPlatformForReviewOnly(final ClassLoader classLoader, final EnumPlatform platformType) {
        // Unlike buildPlatform, a missing implementation yields null here instead of an exception.
        return findApi(classLoader, platformType).map(ICaptureHalPlatformApi::buildPlatformForReviewOnly).orElse(null);
    }
}
