/*
 * Frame information type of the access package.
 */
package fr.m2m.hal.access;

public interface IFrameInfo {
}
