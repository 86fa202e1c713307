// Stand-in for the Gekko device platform: the viewer platform with firmware state, a recording settings generator
// and an acquisition engine state kept in memory, no hardware behind it.
package fr.m2m.hal.platform.gekko;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import fr.m2m.hal.EAcquisitionMode;
import fr.m2m.hal.IAcquisitionInformation;
import fr.m2m.hal.IPlatformAcquisitionEngine;
import fr.m2m.hal.ISettingsGenerator;
import fr.m2m.hal.fw.EnumFirmwareCategory;
import fr.m2m.hal.platform.CaptureAcquisitionEngineWrapper;
import fr.m2m.hal.platform.EnumPlatform;
import fr.m2m.hal.platform.pc.PlatformPCNoEmulation;
import fr.m2m.hal.settings.data.interfaces.full.IFullSettingsData;
import fr.m2m.hal.settings.data.interfaces.partial.IPartialSettingsGeneratorData;
import fr.m2m.hal.xstream.ByteBufferConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GekkoPlatform extends PlatformPCNoEmulation {
    private final GekkoSettingsGenerator settingsGenerator = new GekkoSettingsGenerator();
    private GekkoAcquisitionEngine acquisitionEngine;
    private EnumFirmwareCategory selectedCategory;
    private boolean opened;

    public GekkoPlatform(final File halRoot) {
        super(halRoot);
    }

    @Override
    public EnumPlatform getPlatform() {
        return EnumPlatform.GEKKO;
    }

    @Override
    public boolean isFirmwareAvailable(final EnumFirmwareCategory category) {
        return true;
    }

    @Override
    public void selectFirmware(final EnumFirmwareCategory category) {
        selectedCategory = category;
    }

    @Override
    public boolean isFirmwareSelected() {
        return selectedCategory != null;
    }

    @Override
    public void openFirmware() {
        opened = selectedCategory != null;
    }

    @Override
    public boolean isFirmwareOpened() {
        return opened;
    }

    @Override
    public EnumFirmwareCategory getFirmwareCategory() {
        return opened ? selectedCategory : null;
    }

    @Override
    public void closeFirmware() {
        opened = false;
    }

    @Override
    public void unselectFirmware() {
        selectedCategory = null;
    }

    @Override
    public ISettingsGenerator getSettingsGenerator() {
        return settingsGenerator;
    }

    @Override
    public IAcquisitionInformation getAcquisitionInformation(final EnumFirmwareCategory category, final IFullSettingsData fullSettingsGeneratorData) {
        return settingsGenerator.getAcquisitionInformation(fullSettingsGeneratorData);
    }

    @Override
    public IPlatformAcquisitionEngine getAcquisitionEngine() {
        if (acquisitionEngine == null) {
            acquisitionEngine = new GekkoAcquisitionEngine(super.getAcquisitionEngine());
        }
        return acquisitionEngine;
    }

    static class GekkoSettingsGenerator implements ISettingsGenerator {
        private IFullSettingsData fullSettings;
        private final List<IPartialSettingsGeneratorData> partialSettings = new ArrayList<>();

        @Override
        public IAcquisitionInformation getAcquisitionInformation(final IFullSettingsData fullSettingsGeneratorData) {
            return new IAcquisitionInformation() {
            };
        }

        @Override
        public void configure(final IFullSettingsData fullSettingsGeneratorData) {
            fullSettings = fullSettingsGeneratorData;
        }

        @Override
        public void configurePartial(final IPartialSettingsGeneratorData partialSettingsGeneratorData) {
            partialSettings.add(partialSettingsGeneratorData);
        }

        @Override
        public void configurePartial(final List<IPartialSettingsGeneratorData> partialSettingsGeneratorDataList) {
            partialSettings.addAll(partialSettingsGeneratorDataList);
        }

        @Override
        public void exportSettings(final File settingsDirectory) throws IOException {
            XStream xstream = new XStream(new DomDriver());
            xstream.registerConverter(new ByteBufferConverter());
            try (OutputStream out = new FileOutputStream(new File(settingsDirectory, "Gekko_settingsGenerator.xml"))) {
                xstream.toXML(this, out);
            }
        }
    }

    static class GekkoAcquisitionEngine extends CaptureAcquisitionEngineWrapper implements IPlatformAcquisitionEngine {
        private EAcquisitionMode currentMode;
        private boolean started;
        private boolean paused;

        GekkoAcquisitionEngine(final IPlatformAcquisitionEngine viewerEngine) {
            super(viewerEngine);
        }

        @Override
        public void start(final EAcquisitionMode acquisitionMode) {
            currentMode = acquisitionMode;
            started = true;
            paused = false;
        }

        @Override
        public void stop() {
            started = false;
            paused = false;
        }

        @Override
        public void pause() {
            paused = true;
        }

        @Override
        public void resume() {
            paused = false;
        }

        @Override
        public boolean isStarted() {
            return started;
        }

        @Override
        public boolean isPaused() {
            return paused;
        }

        @Override
        public EAcquisitionMode getCurrentMode() {
            return currentMode;
        }
    }
}
