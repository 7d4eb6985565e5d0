package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A member of its owner, chosen by index. PanelButtonTracker's 1 releases the held button and sends
 * the release on to the tracker's callback.
 * The others are Mp4BoxReader's per-type box handlers. Each handler reads its box's whole
 * payload: containers read their child boxes, TKHD gives the current track id, STSD the track's
 * sample entries (marking an lhvC box, which MV-HEVC video carries), DATA the text of the
 * metadata item being read; the others are skipped.
 */
public final class BoundMemberRef implements Invokable1<Object, VoidResult> {
    private static final List<String> VISUAL_FORMATS = Arrays.asList("avc1", "avc3", "hvc1", "hev1", "dvh1", "dvhe", "mp4v", "av01", "vp09");

    public final Object owner;
    public final Mp4BoxReader reader;
    public final int index;

    public BoundMemberRef(Object owner, int index) {
        this.owner = owner;
        this.reader = owner instanceof Mp4BoxReader ? (Mp4BoxReader) owner : null;
        this.index = index;
    }

    @Override
    public final VoidResult invoke(Object argument) {
        if (owner instanceof PanelButtonTracker) {
            PanelButtonTracker tracker = (PanelButtonTracker) owner;
            PanelButtonInputEvent released = PanelButtonTracker.releaseHeld(tracker);
            if (released != null) {
                tracker.callback.invoke(released);
            }
            return VoidResult.INSTANCE;
        }
        BoxHeader header = (BoxHeader) argument;
        try {
            InputStream input = (InputStream) reader.input.getValue();
            switch (index) {
                case 6: {
                    byte[] payload = readFully(input, header.payloadSize);
                    // The first four bytes are the value's locale
                    if (reader.pendingType != null && payload.length >= 4) {
                        reader.children.add(new ChildBox(reader.pendingType, new String(payload, 4, payload.length - 4, StandardCharsets.UTF_8)));
                    }
                    break;
                }
                case 9:
                    readSampleEntries(readFully(input, header.payloadSize));
                    break;
                case 13: {
                    ByteBuffer payload = ByteBuffer.wrap(readFully(input, header.payloadSize));
                    // Creation and modification times are 8 bytes each in version 1, else 4
                    reader.pendingSize = payload.getInt(header.version == 1 ? 16 : 8) & 0xffffffffL;
                    break;
                }
                case 10:
                case 15:
                    readFully(input, header.payloadSize);
                    break;
                default:
                    Mp4BoxReader.readBoxes(reader, header.payloadSize);
                    break;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return VoidResult.INSTANCE;
    }

    private void readSampleEntries(byte[] payload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        int count = buffer.getInt(0);
        int offset = 4;
        for (int i = 0; i < count && offset + 8 <= payload.length; i++) {
            int size = buffer.getInt(offset);
            String format = new String(payload, offset + 4, 4, StandardCharsets.ISO_8859_1);
            List<String> childTypes = new ArrayList<>();
            // Visual sample entry fields take 78 bytes after the header, then child boxes follow
            int child = offset + 8 + 78;
            while (VISUAL_FORMATS.contains(format) && child + 8 <= offset + size && child + 8 <= payload.length) {
                childTypes.add(new String(payload, child + 4, 4, StandardCharsets.ISO_8859_1));
                int childSize = buffer.getInt(child);
                if (childSize < 8) {
                    break;
                }
                child += childSize;
            }
            reader.boxesById.put(reader.pendingSize, new SampleEntry(format, childTypes));
            if (childTypes.contains("lhvC")) {
                reader.hasLhvcBox = true;
            }
            if (size < 8) {
                break;
            }
            offset += size;
        }
    }

    private static byte[] readFully(InputStream input, int size) throws IOException {
        byte[] bytes = new byte[Math.max(size, 0)];
        int done = 0;
        while (done < bytes.length) {
            byte[] chunk = new byte[bytes.length - done];
            int n = input.read(chunk);
            if (n < 0) {
                return Arrays.copyOf(bytes, done);
            }
            System.arraycopy(chunk, 0, bytes, done, n);
            done += n;
        }
        return bytes;
    }
}
