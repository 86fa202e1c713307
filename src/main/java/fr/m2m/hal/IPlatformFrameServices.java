/*
 * Data-file operations a platform offers without full initialization;
 * CaptureHalPlatformApiProvider.buildPlatformForReviewOnly returns one of these, or null when no
 * implementation matches.
 */
package fr.m2m.hal;

import fr.m2m.hal.access.IFrameAccess;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public interface IPlatformFrameServices {

    IFrameAccess openDataFile(File dataFile, IGeneralPlatformProperties itfmPlatformProperties) throws IOException;

    IHAL.IMergeResult mergeDataFiles(File dstFile, Iterable<IHAL.IMergeInput> mergeInput, IGeneralPlatformProperties platformProps) throws IOException;

    boolean generateNewDataFiles(File dataFile, Set<Integer> frameList, IGeneralPlatformProperties platformProps) throws IOException;
}
