/*
 * Reads the next four bytes of a buffer as an unsigned 32-bit value, e.g. FF FF FF FF gives
 * 4294967295.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class ByteBufferReader {
    public static final long readUnsignedInt(ByteBuffer byteBuffer) {
        Preconditions2.checkNotNullArgument(byteBuffer, 0);
        return ((long) byteBuffer.getInt()) & 4294967295L;
    }
}
