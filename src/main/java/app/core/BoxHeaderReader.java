/*
 * Reads one box header laid out as in the ISO base media format: a 32-bit big-endian size, a
 * four-byte type, an optional 64-bit size, an optional 16-byte uuid extension and, for full boxes,
 * a version/flags word. The type is resolved through BoxTypeResolver. The returned BoxHeader's
 * payloadSize is the total size minus every header byte counted, which leaves the caller just
 * after the header bytes read.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;

public abstract class BoxHeaderReader {
    public static final BoxHeader readHeader(InputStream inputStream) throws BoxSizeException, IOException {
        Preconditions2.checkNotNullArgument(inputStream, 0);

        byte[] bArr = new byte[4];
        inputStream.read(bArr);
        // Masking reads the size as unsigned, so bytes 80 00 00 00 give 2147483648 rather than a
        // negative number.
        long j = ByteBuffer.wrap(bArr).getInt() & 4294967295L;
        byte[] bArr2 = new byte[4];
        inputStream.read(bArr2);
        String str;
        if (bArr2[0] == -87) {
            // Types starting with 0xA9 are decoded as '\u00a9' followed by the remaining three bytes
            StringBuilder builder = CompatUtils.newStringBuilder();
            builder.append((char) 169);
            AbstractCollection newArrayListWithCapacity = CompatUtils.newArrayListWithCapacity(3);
            for (int i = 1; i < 4; i++) {
                newArrayListWithCapacity.add(Byte.valueOf(bArr2[i]));
            }
            byte[] bytes = new byte[newArrayListWithCapacity.size()];
            int i2 = 0;
            for (Number valueOf : (Iterable<Number>) newArrayListWithCapacity) {
                bytes[i2] = valueOf.byteValue();
                i2++;
            }
            Charset charset = StandardCharsets.UTF_8;
            Preconditions2.checkNotNullValue(charset);
            str = StringUtils.appendAndBuild(new String(bytes, charset), builder);
        } else {
            Charset charset = StandardCharsets.UTF_8;
            Preconditions2.checkNotNullValue(charset);
            str = new String(bArr2, charset);
        }

        long j2 = 0L;
        // i3 counts header bytes consumed so far; it starts at 8 for the size and type.
        int i3 = 8;
        // Size 1 means a 64-bit size follows; size 0 means the box extends to the end of the stream
        if (j == 1) {
            byte[] bArr3 = new byte[8];
            inputStream.read(bArr3);
            ByteBuffer wrap = ByteBuffer.wrap(bArr3);
            j = wrap.getLong();
            i3 = 8 + 8;
        } else if (j == 0) {
            // For size 0 the total becomes the remaining bytes plus the 8 header bytes, so
            // payloadSize works out to the remaining byte count.
            j = (long) inputStream.available() + i3;
        }

        // The 16-byte extended type of a uuid box is read and discarded; only the header byte
        // count grows.
        if (Preconditions2.areEqual(str, BoxType.UUID.boxTypeString)) {
            byte[] bArr4 = new byte[8];
            inputStream.read(bArr4);
            ByteBuffer wrap2 = ByteBuffer.wrap(bArr4);
            wrap2.getLong();

            byte[] bArr5 = new byte[8];
            inputStream.read(bArr5);
            ByteBuffer wrap3 = ByteBuffer.wrap(bArr5);
            wrap3.getLong();
            i3 += 16;
        }

        BoxType boxType = BoxTypeResolver.fromTypeString(str);
        // payloadSize is an int, so a total above Integer.MAX_VALUE throws BoxSizeException.
        if (j > 2147483647L) {
            throw new BoxSizeException("Size larger than max int");
        }

        long flags;
        if (boxType.isFullBox) {
            byte[] bArr6 = new byte[4];
            inputStream.read(bArr6);
            // The top byte is the version and the low 24 bits are the flags, e.g. 0x01000003 gives
            // version 1 and flags 3.
            long value = ByteBuffer.wrap(bArr6).getInt() & 4294967295L;
            i3 += 4;
            j2 = value >> 24;
            flags = value & 0xffffffL;
        } else {
            flags = 0L;
        }

        // Example: a plain box of size 24 yields payloadSize 16, and a full box of size 24 yields
        // 12.
        return new BoxHeader(boxType, ((int) j) - i3, j2, flags);
    }
}
