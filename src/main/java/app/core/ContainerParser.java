package app.core;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads the codecs of an MP4 file from its moov box: the first video and audio sample entries
 * (stsd) and the audio channel count. The moov box is looked for in a window of the file, since
 * it sits either at the head or at the tail.
 */
public final class ContainerParser {
    public static final String TAG = "ContainerParser";
    private static final Map<String, String> MIME_TYPES = Map.ofEntries(
            Map.entry("avc1", "video/avc"), Map.entry("avc3", "video/avc"), Map.entry("hvc1", "video/hevc"),
            Map.entry("hev1", "video/hevc"), Map.entry("dvh1", "video/dolby-vision"), Map.entry("dvhe", "video/dolby-vision"),
            Map.entry("av01", "video/av01"), Map.entry("vp09", "video/x-vnd.on2.vp9"), Map.entry("mp4v", "video/mp4v-es"),
            Map.entry("mp4a", "audio/mp4a-latm"), Map.entry("ac-3", "audio/ac3"), Map.entry("ec-3", "audio/eac3"),
            Map.entry("Opus", "audio/opus"), Map.entry("fLaC", "audio/flac"));

    private ContainerParser() {}

    /** The codecs of the moov box found in [start, end), or null when there is none. */
    public static ContainerMetadata parseMetadata(RandomAccessFile file, long start, long end, long length) throws IOException {
        byte[] window = new byte[(int) (end - start)];
        file.seek(start);
        file.readFully(window);
        for (int i = 4; i + 4 <= window.length; i++) {
            if (window[i] == 'm' && window[i + 1] == 'o' && window[i + 2] == 'o' && window[i + 3] == 'v') {
                long boxStart = start + i - 4;
                file.seek(boxStart);
                long size = file.readInt() & 0xFFFFFFFFL;
                if (size >= 8 && boxStart + size <= length) {
                    String[] found = new String[3];
                    parseChildren(file, boxStart + 8, boxStart + size, found, null);
                    return new ContainerMetadata(found[2] != null ? Integer.valueOf(found[2]) : null, found[0], found[1]);
                }
            }
        }
        return null;
    }

    /** Walks the boxes in [from, to); found holds video mime, audio mime, channel count. */
    private static void parseChildren(RandomAccessFile file, long from, long to, String[] found, String handler) throws IOException {
        long position = from;
        while (position + 8 <= to) {
            file.seek(position);
            long size = file.readInt() & 0xFFFFFFFFL;
            String type = fourcc(file);
            if (size < 8 || position + size > to) {
                return;
            }
            switch (type) {
                case "trak":
                    parseChildren(file, position + 8, position + size, found, trackHandler(file, position + 8, position + size));
                    break;
                case "mdia":
                case "minf":
                case "stbl":
                    parseChildren(file, position + 8, position + size, found, handler);
                    break;
                case "stsd":
                    file.seek(position + 16 + 4);
                    String entry = fourcc(file);
                    if ("vide".equals(handler) && found[0] == null) {
                        found[0] = MIME_TYPES.get(entry);
                    } else if ("soun".equals(handler) && found[1] == null) {
                        found[1] = MIME_TYPES.get(entry);
                        file.seek(position + 16 + 24);
                        found[2] = String.valueOf(file.readUnsignedShort());
                    }
                    break;
                default:
                    break;
            }
            position += size;
        }
    }

    /** The handler type (vide, soun, ...) of a track, from its mdia/hdlr box. */
    private static String trackHandler(RandomAccessFile file, long from, long to) throws IOException {
        long position = from;
        while (position + 8 <= to) {
            file.seek(position);
            long size = file.readInt() & 0xFFFFFFFFL;
            String type = fourcc(file);
            if (size < 8) {
                return null;
            }
            if (type.equals("mdia")) {
                return trackHandler(file, position + 8, position + size);
            }
            if (type.equals("hdlr")) {
                file.seek(position + 16);
                return fourcc(file);
            }
            position += size;
        }
        return null;
    }

    private static String fourcc(RandomAccessFile file) throws IOException {
        byte[] type = new byte[4];
        file.readFully(type);
        return new String(type, StandardCharsets.ISO_8859_1);
    }
}
