package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Mp4BoxReaderTest {
    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.writeBytes(part);
        }
        return ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size())
                .put(type.getBytes(StandardCharsets.ISO_8859_1)).put(body.toByteArray()).array();
    }

    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    /** Writes an HEVC MP4 whose sample entry holds extraCodecBox (lhvC marks MV-HEVC). */
    public static File mp4(File file, String extraCodecBox) throws Exception {
        byte[] tkhd = box("tkhd", ints(0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        byte[] entry = box("hvc1", new byte[78], box("hvcC", new byte[4]), box(extraCodecBox, new byte[4]));
        byte[] stsd = box("stsd", ints(0, 1), entry);
        byte[] moov = box("moov", box("trak", tkhd, box("mdia", box("minf", box("stbl", stsd)))));
        Files.write(file.toPath(), ByteBuffer.allocate(12 + moov.length).put(box("ftyp", "isom".getBytes())).put(moov).array());
        return file;
    }

    private static Mp4BoxReader read(String name, String extraCodecBox) throws Exception {
        File file = mp4(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), extraCodecBox);
        Mp4BoxReader reader = new Mp4BoxReader(file.getPath());
        try (InputStream stream = (CountingInputStream) reader.input.getValue()) {
            Mp4BoxReader.readBoxes(reader, Integer.MAX_VALUE);
        }
        return reader;
    }

    @Test
    public void plainHevcHasNoLhvcBox() throws Exception {
        assertFalse(read("flat.mp4", "colr").hasLhvcBox);
    }

    @Test
    public void aBoxOfSizeZeroHoldsTheRestOfTheStream() throws Exception {
        byte[] box = ByteBuffer.allocate(24).putInt(0).put("free".getBytes(StandardCharsets.ISO_8859_1)).array();
        assertEquals(16, BoxHeaderReader.readHeader(new ByteArrayInputStream(box)).payloadSize);
    }
}
