/*
 * Platform-side acquisition engine; GekkoAcquisitionEngine implements it through a wrapper.
 */
package fr.m2m.hal;

public interface IPlatformAcquisitionEngine extends IAcquisitionEngine {
}
