/*
 * XStream converter that stores a ByteBuffer as one Base64 text value and rebuilds a heap buffer
 * from it.
 */
package fr.m2m.hal.xstream;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.nio.ByteBuffer;
import java.util.Base64;

public class ByteBufferConverter implements Converter {

    @Override
    public boolean canConvert(final Class type) {
        // isAssignableFrom also accepts the concrete heap and direct subclasses that ByteBuffer
        // factory methods return.
        return type != null && ByteBuffer.class.isAssignableFrom(type);
    }

    @Override
    public void marshal(final Object source, final HierarchicalStreamWriter writer, final MarshallingContext context) {
        // Reading from a duplicate leaves the source buffer's position untouched; only the bytes
        // between position and limit are written, e.g. all four bytes of a freshly wrapped
        // four-byte array.
        ByteBuffer buffer = ((ByteBuffer) source).duplicate();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        writer.setValue(Base64.getEncoder().encodeToString(bytes));
    }

    @Override
    public Object unmarshal(final HierarchicalStreamReader reader, final UnmarshallingContext context) {
        // The rebuilt buffer is heap-backed, with position 0 and limit equal to the decoded
        // length, whatever position or kind the original had.
        return ByteBuffer.wrap(Base64.getDecoder().decode(reader.getValue()));
    }
}
