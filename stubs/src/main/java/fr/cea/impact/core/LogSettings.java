// Stand-in for the logging settings of the IMPACT core library: prints to standard output and times with one chrono.
package fr.cea.impact.core;

public final class LogSettings {

    public static final Chrono chrono = new Chrono();

    private LogSettings() {
    }

    public static void printLn(final String message) {
        System.out.println(message);
    }

    public static final class Chrono {
        private long startNs;
        private long stopNs;

        public void start() {
            startNs = System.nanoTime();
        }

        public void stop() {
            stopNs = System.nanoTime();
        }

        public String getDeltaMsStr(final String label) {
            return label + " " + (stopNs - startNs) / 1_000_000L + " ms";
        }
    }
}
