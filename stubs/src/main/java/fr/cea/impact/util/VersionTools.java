// Stand-in for the version tools of the IMPACT utility library: only the software version id type that HAL takes.
package fr.cea.impact.util;

public final class VersionTools {

    private VersionTools() {
    }

    public static class VersionId {
    }
}
