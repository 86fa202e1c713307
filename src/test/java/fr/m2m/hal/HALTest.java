/*
 * JUnit 4 tests of the HAL facade on two platforms: PC_NO_EMU, which the test names call the
 * viewer, and GEKKO, whose GekkoPlatform keeps firmware and engine state in fields. Each test
 * calls start to initialize the shared HAL on a temporary folder that serves as all three roots,
 * and tearDown terminates it after every test. Settings go through saveSettings and loadSettings
 * as XML files, which are read back as UTF-8 text. Several tests therefore check values by
 * matching element substrings such as <gain>7</gain> instead of inspecting objects.
 */
package fr.m2m.hal;

import com.thoughtworks.xstream.security.ForbiddenClassException;

import fr.cea.impact.util.VersionTools;
import fr.m2m.hal.exceptions.HALException;
import fr.m2m.hal.exceptions.HALInvalidValueException;
import fr.m2m.hal.exceptions.HALUnsupportedOperationException;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.platform.EnumMuxUS;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.IPlatformProperties;
import fr.m2m.hal.settings.data.implementations.agregator.FullSettingsDataGenericAgregator;
import fr.m2m.hal.settings.data.interfaces.base.ICoderSimu;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsDataGeneric;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class HALTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so files written under
     * root do not carry over to the next test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit 4 builds a new HALTest object for each test method, so each test gets its own HAL as
     * well as its own folder.
     */
    private final HAL hal = new HAL();
    /**
     * Set by start; it stays null in any test that never calls start.
     */
    private File root;

    /**
     * Passes the same folder as all three roots, with the only mux value, and checks that HAL kept
     * the requested platform; every test calls this before using hal.
     */
    private void start(final EnumPlatform platform) {
        root = tmp.getRoot();
        hal.initialize(root, root, root, platform, EnumMuxUS.MUX_64x128);
        assertEquals(platform, hal.getPlatform());
    }

    /**
     * Runs after every test, including failing ones; where a test initializes a second time, this
     * call ends that second session.
     */
    @After
    public void tearDown() {
        hal.terminate();
    }

    /**
     * Selects before opening because GekkoPlatform.openFirmware marks the firmware opened only
     * when a category is already selected.
     */
    private void open() {
        hal.selectFirmware(EnumFirmwareCategory.TFM);
        hal.openFirmware();
    }

    /**
     * Saves through HAL into a fresh temporary file and returns the XML text, so tests can look
     * for element names and values.
     */
    private String xml(final IFullSettingsData settings) throws Exception {
        File file = tmp.newFile();
        hal.saveSettings(settings, file);
        return read(file);
    }

    private static String read(final File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Mixes a primitive, a ByteBuffer and a list so that one save and load round trip covers all
     * three kinds of field; names starts empty, not null.
     */
    static class TestSettings implements IFullSettingsDataGeneric {
        int gain;
        ByteBuffer buffer;
        List<String> names = new ArrayList<>();

        TestSettings(final int gain, final ByteBuffer buffer) {
            this.gain = gain;
            this.buffer = buffer;
        }
    }

    /**
     * The int shows in the XML as <value>, which lets tests see which Partial instance the
     * generator kept.
     */
    static class Partial implements IPartialSettingsGeneratorData {
        final int value;

        Partial(final int value) {
            this.value = value;
        }
    }

    /**
     * Its name appears in the exported generator XML, which is how the test finds it.
     */
    static class CoderSimu implements ICoderSimu {
        final String name;

        CoderSimu(final String name) {
            this.name = name;
        }
    }

    @Test
    public void startFallsBackToViewerAndRefusesSecondStart() {
        start(EnumPlatform.PC_NO_EMU);
        assertEquals(EnumMuxUS.MUX_64x128, hal.getMuxUS());
        assertEquals("Emu", hal.getPlatformSN());
        assertTrue(hal.isSwVersionIdCompatible(new VersionTools.VersionId()));
        // A second initialize while a session is active must fail rather than replace the
        // platform.
        assertThrows(HALException.class, () -> hal.initialize(root, root, root, EnumPlatform.PC_NO_EMU, EnumMuxUS.MUX_64x128));
        assertThrows(HALUnsupportedOperationException.class, () -> hal.configure(new TestSettings(1, null)));
        hal.terminate();
        // After terminate, the same HAL must accept initialize again; tearDown then terminates
        // this second session.
        hal.initialize(root, root, root, EnumPlatform.PC_NO_EMU, EnumMuxUS.MUX_64x128);
        assertEquals("Emu", hal.getPlatformSN());
    }

    @Test
    public void platformPropertiesAndStorage() {
        start(EnumPlatform.PC_NO_EMU);
        IPlatformProperties properties = hal.getPlatformProperties();
        assertEquals(30, properties.getBatteryWarningLevel());
        assertEquals(15, properties.getBatteryCriticalLevel());
        assertEquals(5, properties.getBatteryShutdownLevel());
        assertEquals(70, properties.getSystemTemperatureShutdownLevel(), 0);
        assertFalse(properties.getTouchScreenProperties().hasTouchScreen());
        assertFalse(properties.getOSProperties().isRealSystem());
        assertFalse(properties.getGPUProperties().hasGPUCompatible());
        assertEquals(0, properties.getFirmwareAvailableInfo().getSlotCount());
        assertFalse(properties.getFirmwareAvailableInfo().isValidSlot(0));
        assertThrows(HALUnsupportedOperationException.class, () -> properties.getFirmwareAvailableInfo().getVersion(0));
        // Compared with root's own total space, since root is the folder handed to initialize.
        assertEquals(root.getTotalSpace(), hal.getStorageTotalSpace());
        // Free space is only bounded, because other processes can change it between the two calls.
        assertTrue(hal.getStorageFreeSpace() > 0 && hal.getStorageFreeSpace() <= hal.getStorageTotalSpace());
    }

    @Test
    public void firmwarePowerSetsPowerSaveMode() {
        start(EnumPlatform.PC_NO_EMU);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // An autoflushing stream over a buffer captures what is printed; the finally block puts
        // the real System.out back even when an assertion fails.
        System.setOut(new PrintStream(log, true));
        try {
            hal.powerOnFirmware();
            assertTrue(log.toString().contains("power save mode: PSM_None"));
            hal.powerOffFirmware();
            // The buffer accumulates, so each check matches anywhere in everything printed so far,
            // not only the latest line.
            assertTrue(log.toString().contains("power save mode: PSM_NoUS"));
            assertTrue(log.toString().contains("[POWER SAVE MODE][PSM_NoUS]"));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void settingsFilesKeepEveryFieldAndBufferBytes() throws Exception {
        start(EnumPlatform.PC_NO_EMU);
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {9, 1, 2, 3});
        // Position 1 over {9, 1, 2, 3} leaves 1, 2, 3 as the remaining bytes.
        buffer.position(1);
        TestSettings settings = new TestSettings(42, buffer);
        settings.names.add("probe");
        File file = new File(root, "settings.xml");
        hal.saveSettings(settings, file);
        // Saving must not move the caller's buffer: the position is still 1 afterwards.
        assertEquals(1, buffer.position());

        // The cast works only if the XML records the concrete class, so loading rebuilds
        // TestSettings itself.
        TestSettings loaded = (TestSettings) hal.loadSettings(file);
        assertEquals(42, loaded.gain);
        assertEquals(settings.names, loaded.names);
        // ByteBuffer.equals compares only the bytes from position to limit, so the loaded buffer's
        // remaining bytes must be exactly 1, 2, 3.
        assertEquals(ByteBuffer.wrap(new byte[] {1, 2, 3}), loaded.buffer);

        // The file names HAL itself as the root type, and XStream's type permissions are expected
        // to refuse to build it, raising ForbiddenClassException.
        Files.write(file.toPath(), "<fr.m2m.hal.HAL/>".getBytes(StandardCharsets.UTF_8));
        assertThrows(ForbiddenClassException.class, () -> hal.loadSettings(file));
    }

    @Test
    public void performanceMonitoringAndExportProperties() throws Exception {
        start(EnumPlatform.PC_NO_EMU);
        // assertSame requires HAL to return one cached monitoring object, not a new one per call.
        assertSame(hal.getPerformanceMonitoring(), hal.getPerformanceMonitoring());
        hal.startHardwareMonitoring(root, 1);
        // On PC_NO_EMU, starting hardware monitoring is expected to leave it not running; stop is
        // still accepted afterwards.
        assertFalse(hal.isHardwareMonitoringRunning());
        hal.stopHardwareMonitoring();

        PMExportProperties exported = new PMExportProperties();
        exported.setDataLossRate(0.25);
        exported.setCpuLoadAvg(61.5);
        File file = new File(root, "pm.properties");
        try (FileOutputStream out = new FileOutputStream(file)) {
            exported.store(out, null);
        }
        PMExportProperties loaded = new PMExportProperties();
        try (FileInputStream in = new FileInputStream(file)) {
            loaded.load(in);
        }
        // A delta of 0 works because 0.25 and 123/2 = 61.5 are exact in binary, so the text round
        // trip gives back identical doubles.
        assertEquals(0.25, loaded.getDataLossRate(), 0);
        assertEquals(61.5, loaded.getCpuLoadAvg(), 0);
        // The ring buffer average was never set, so its getter must give 0.0 rather than fail on a
        // missing key.
        assertEquals(0.0, loaded.getRingBufferLoadAvg(), 0);
    }

    @Test
    public void firmwareLifecycle() {
        start(EnumPlatform.GEKKO);
        for (EnumFirmwareCategory category : EnumFirmwareCategory.values()) {
            // GekkoPlatform.isFirmwareAvailable returns true for every category.
            assertTrue(hal.isFirmwareAvailable(category));
        }
        open();
        assertTrue(hal.isFirmwareSelected());
        assertTrue(hal.isFirmwareOpened());
        assertEquals(EnumFirmwareCategory.TFM, hal.getFirmwareCategory());
        hal.closeFirmware();
        assertFalse(hal.isFirmwareOpened());
        // Closing clears only the opened flag, and getFirmwareCategory then gives null while TFM
        // stays selected until unselectFirmware.
        assertNull(hal.getFirmwareCategory());
        hal.unselectFirmware();
        assertFalse(hal.isFirmwareSelected());
    }

    @Test
    public void partialSettingsNeedFullSettingsAndKeepLastOfEachClass() throws Exception {
        start(EnumPlatform.GEKKO);
        open();
        hal.configurePartial(new Partial(1));
        // No full settings have been configured yet, so there is nothing to clone.
        assertNull(hal.cloneCurrentSettings());

        hal.configure(new TestSettings(7, ByteBuffer.allocate(2)));
        hal.configurePartial(new Partial(1));
        // Partial 2 comes through the list overload and still must replace Partial 1 of the same
        // class in the cloned settings.
        hal.configurePartial(Arrays.asList(new Partial(2)));
        String settings = xml(hal.cloneCurrentSettings());
        assertTrue(settings.contains("<gain>7</gain>"));
        assertTrue(settings.contains("<value>2</value>"));
        // Only the newest Partial may remain: value 1 is absent even though it was sent after
        // configure.
        assertFalse(settings.contains("<value>1</value>"));
        assertNotNull(hal.getAcquisitionInformation(hal.cloneCurrentSettings()));

        hal.closeFirmware();
        hal.openFirmware();
        hal.configurePartial(new Partial(5));
        // Partial 5 is sent after the firmware is closed and reopened, and must not appear in the
        // cloned settings.
        assertFalse(xml(hal.cloneCurrentSettings()).contains("<value>5</value>"));
        hal.closeFirmware();
        // With the firmware closed, configure must be refused.
        assertThrows(HALUnsupportedOperationException.class, () -> hal.configure(new TestSettings(8, null)));
    }

    @Test
    public void exportAndCoderSimulation() throws Exception {
        start(EnumPlatform.GEKKO);
        open();
        hal.configure(new TestSettings(3, ByteBuffer.wrap(new byte[] {4, 5})));
        hal.setCoderSimu(new CoderSimu("simA"));
        File dir = new File(root, "export");
        // The test never creates the export folder, so exportCurrentSettings is expected to create
        // it before files are written there.
        hal.exportCurrentSettings(dir.getPath());

        IFullSettingsData loaded = hal.loadSettings(new File(dir, "HAL_fullSettingsData.xml"));
        // The exported full settings load back as an aggregator, and its XML still holds the
        // configured gain.
        assertTrue(loaded instanceof FullSettingsDataGenericAgregator);
        assertTrue(xml(loaded).contains("<gain>3</gain>"));
        // GekkoSettingsGenerator.exportSettings writes this file by serializing the whole
        // generator with XStream, so the coder value shows up inside it.
        String generated = read(new File(dir, "Gekko_settingsGenerator.xml"));
        assertTrue(generated.contains("FullSettingsDataGenericCoderSimuOverwritter"));
        assertTrue(generated.contains("<name>simA</name>"));
    }

    @Test
    public void acquisitionEngineKeepsState() {
        start(EnumPlatform.GEKKO);
        IAcquisitionEngine engine = hal.getAcquisitionEngine();
        // GekkoAcquisitionEngine only records state: start stores the mode and clears paused,
        // pause and resume flip the paused flag, and stop clears both flags.
        engine.start(EAcquisitionMode.VISUALIZATION);
        assertTrue(engine.isStarted());
        assertEquals(EAcquisitionMode.VISUALIZATION, engine.getCurrentMode());
        engine.pause();
        assertTrue(engine.isPaused());
        engine.resume();
        assertFalse(engine.isPaused());
        engine.stop();
        assertFalse(engine.isStarted());
        // This is the JDK exception, not the HAL one; GekkoAcquisitionEngine does not override
        // lockVisualizationData, so the call reaches CaptureAcquisitionEngineWrapper.
        assertThrows(UnsupportedOperationException.class, engine::lockVisualizationData);
    }

    @Test
    public void dataFilesNeedAReviewPlatform() {
        start(EnumPlatform.GEKKO);
        // data.bin is never written, so both expected exceptions must be raised without reading
        // it.
        File data = new File(root, "data.bin");
        // Merging for PC_NO_EMU must be rejected as an invalid value.
        assertThrows(HALInvalidValueException.class,
                () -> hal.mergeDataFiles(EnumPlatform.PC_NO_EMU, data, Collections.emptyList(), null));
        // A fresh HAL that was never initialized, separate from the one tearDown terminates, must
        // refuse openDataFile.
        assertThrows(UnsupportedOperationException.class,
                () -> new HAL().openDataFile(EnumPlatform.GEKKO, data, null));
    }
}
