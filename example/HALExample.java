/*
 * Drives one HAL instance through its life cycle, from start-up to shutdown. It initializes with a
 * root directory and a platform named on the command line, then reads platform facts, powers
 * firmware on and off, and selects and opens firmware. It then configures, saves and reloads
 * settings, runs the acquisition engine, opens a data file, monitors performance, and finally
 * closes firmware and terminates. Each step after initialization runs through job(), which prints
 * either the result or the exception, so a refused step does not stop the later ones. args[0] is
 * the root directory and args[1] must be the exact name of an EnumPlatform constant.
 */
import fr.cea.impact.util.VersionTools;
import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.HAL;
import fr.m2m.hal.IAcquisitionEngine;
import fr.m2m.hal.PMExportProperties;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class HALExample {

    /**
     * Full settings with a double and a ByteBuffer, the kind of field ByteBufferConverter carries
     * when settings are cloned through XStream; the load step casts back to this class and prints
     * gain, so a successful round trip prints 12.5.
     */
    public static class ExampleSettings implements IFullSettingsDataGeneric {
        double gain = 12.5;
        ByteBuffer coefficients = ByteBuffer.wrap(new byte[] {1, 2, 3, 4});
    }

    public static class ExamplePartialSettings implements IPartialSettingsGeneratorData {
        double gain = 20.0;
    }

    public static class ExampleCoderSimu implements ICoderSimu {
        int stepsPerMm = 10;
    }

    /**
     * Lets each step be a lambda that returns the value to print and may throw any checked
     * exception.
     */
    interface Job {
        Object run() throws Exception;
    }

    /**
     * Prints "name: result" on success; any Exception is caught and printed as "name: refused,
     * <class>: <message>" so main goes on, while an Error is not caught and ends main.
     */
    static void job(final String name, final Job job) {
        try {
            System.out.println(name + ": " + job.run());
        } catch (Exception e) {
            System.out.println(name + ": refused, " + e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public static void main(final String[] args) {
        // XStream resolves the example's own settings classes through the context class loader.
        Thread.currentThread().setContextClassLoader(HALExample.class.getClassLoader());
        // A missing args[0] throws ArrayIndexOutOfBoundsException before any HAL call; the mkdirs
        // result is ignored, so an existing directory is fine.
        File root = new File(args[0]);
        root.mkdirs();
        HAL hal = new HAL();
        // The same directory serves as halRoot and both temporary roots; valueOf throws
        // IllegalArgumentException for a name that is not a constant, e.g. anything other than
        // PC_NO_EMU or GEKKO, and because initialize is outside job() such a failure ends the
        // program.
        hal.initialize(root, root, root, EnumPlatform.valueOf(args[1]), EnumMuxUS.MUX_64x128);
        job("platform, MUX, SN", () -> hal.getPlatform() + ", " + hal.getMuxUS() + ", " + hal.getPlatformSN());
        job("software version compatible", () -> hal.isSwVersionIdCompatible(new VersionTools.VersionId()));

        // Fetched outside job(), so a failure here ends main instead of being printed as refused.
        IPlatformProperties properties = hal.getPlatformProperties();
        job("battery warning/critical/shutdown %", () -> properties.getBatteryWarningLevel() + "/"
                + properties.getBatteryCriticalLevel() + "/" + properties.getBatteryShutdownLevel());
        job("touch screen", () -> properties.getTouchScreenProperties().hasTouchScreen());
        job("GPU compatible", () -> properties.getGPUProperties().hasGPUCompatible());
        job("storage total/free bytes", () -> hal.getStorageTotalSpace() + "/" + hal.getStorageFreeSpace());

        // Power is switched on and straight back off before any firmware is selected, so both
        // calls are exercised on their own.
        job("firmware power on", () -> { hal.powerOnFirmware(); return "done"; });
        job("firmware power off", () -> { hal.powerOffFirmware(); return "done"; });

        job("firmware STANDARD available", () -> hal.isFirmwareAvailable(EnumFirmwareCategory.STANDARD));
        // Select and open share one job, so a refused select skips the open and the remaining
        // steps report on whatever state resulted.
        job("select and open STANDARD", () -> { hal.selectFirmware(EnumFirmwareCategory.STANDARD); hal.openFirmware(); return "done"; });
        job("firmware opened", hal::isFirmwareOpened);
        job("firmware category", hal::getFirmwareCategory);

        // Written by the save step and read by the load step, so the load result depends on the
        // save having succeeded.
        File settingsFile = new File(root, "example-settings.xml");
        job("configure", () -> { hal.configure(new ExampleSettings()); return "done"; });
        job("configure partial", () -> { hal.configurePartial(new ExamplePartialSettings()); return "done"; });
        job("current settings", hal::cloneCurrentSettings);
        // Returns root so the printed line shows the directory the export went to.
        job("export current settings", () -> { hal.exportCurrentSettings(root.getPath()); return root; });
        job("save settings", () -> { hal.saveSettings(new ExampleSettings(), settingsFile); return settingsFile; });
        job("load settings gain", () -> ((ExampleSettings) hal.loadSettings(settingsFile)).gain);
        job("acquisition information", () -> hal.getAcquisitionInformation(new ExampleSettings()));
        job("coder simulation", () -> { hal.setCoderSimu(new ExampleCoderSimu()); return "done"; });

        // Obtained outside job(); start, the status query and stop then run in that order on this
        // one engine.
        IAcquisitionEngine engine = hal.getAcquisitionEngine();
        job("acquisition start", () -> { engine.start(EAcquisitionMode.VISUALIZATION); return "done"; });
        job("acquisition started, mode", () -> engine.isStarted() + ", " + engine.getCurrentMode());
        job("acquisition stop", () -> { engine.stop(); return "done"; });

        // Passes null for the general platform properties argument.
        job("open data file", () -> hal.openDataFile(hal.getPlatform(), new File(root, "data.bin"), null));

        job("performance monitoring", hal::getPerformanceMonitoring);
        // Running state is sampled between start and stop; if start or the check throws, stop is
        // skipped for that run.
        job("hardware monitoring running", () -> {
            hal.startHardwareMonitoring(root, 1);
            boolean running = hal.isHardwareMonitoringRunning();
            hal.stopHardwareMonitoring();
            return running;
        });
        // Try-with-resources closes the stream even when store fails; null means no comment text
        // is written.
        job("performance export", () -> {
            PMExportProperties exported = new PMExportProperties();
            exported.setCpuLoadAvg(42.0);
            try (OutputStream out = new FileOutputStream(new File(root, "performance.properties"))) {
                exported.store(out, null);
            }
            return "CPU load " + exported.getCpuLoadAvg();
        });

        // Closes before unselecting and reports whether a firmware is still selected afterwards.
        job("close and unselect firmware", () -> { hal.closeFirmware(); hal.unselectFirmware(); return hal.isFirmwareSelected(); });
        // Called outside job(), as the last step, after every earlier step has either finished or
        // been reported as refused.
        hal.terminate();
    }
}
