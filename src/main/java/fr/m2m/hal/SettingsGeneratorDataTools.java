/*
 * Deep-copies a settings object by writing it to XML with XStream and reading it straight back.
 */
package fr.m2m.hal;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import fr.m2m.hal.xstream.ByteBufferConverter;

public final class SettingsGeneratorDataTools {

    private SettingsGeneratorDataTools() {
    }

    public static Object clone(final Object settings) throws CloneNotSupportedException {
        try {
            XStream xstream = new XStream(new DomDriver());
            // ByteBuffer fields go through this converter as Base64 text, so the copy gets its own
            // byte content.
            xstream.registerConverter(new ByteBufferConverter());
            return xstream.fromXML(xstream.toXML(settings));
        } catch (RuntimeException e) {
            // XStream failures surface as runtime exceptions; CloneNotSupportedException has no
            // cause constructor, so the cause is attached with initCause to keep the original
            // stack trace.
            CloneNotSupportedException cloneException = new CloneNotSupportedException(e.getMessage());
            cloneException.initCause(e);
            throw cloneException;
        }
    }
}
