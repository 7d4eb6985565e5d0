package app.core;

import android.media.ExifInterface;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

// Spherical and stereo metadata of local photos
public final class SphericalMetadataUtil {
    // Version of the metadata layout this reader understands
    public static final int VERSION = 1;

    /** The APP1 signature of a JPEG's main XMP packet. */
    public static final byte[] XMP_SIGNATURE = "http://ns.adobe.com/xap/1.0/\0".getBytes(StandardCharsets.US_ASCII);
    /** The APP1 signature of extended XMP, where embedded audio is kept. */
    public static final byte[] SEGMENT_SIGNATURE = "http://ns.adobe.com/xmp/extension/\0".getBytes(StandardCharsets.US_ASCII);
    /** Extended XMP payload start: the signature, a 32-byte GUID, the full length and the offset. */
    public static final int SEGMENT_PAYLOAD_OFFSET = SEGMENT_SIGNATURE.length + 32 + 4 + 4;
    public static final byte[] AUDIO_START_MARKER = "GAudio:Data=\"".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] AUDIO_END_MARKER = "\"".getBytes(StandardCharsets.US_ASCII);
    /** Cameras whose photos are equirectangular panoramas, by EXIF model. */
    public static final List<ExifTag> EQUIRECTANGULAR_EXIF_TAGS = List.of(
            new ExifTag(ExifInterface.TAG_MODEL, "RICOH THETA S"),
            new ExifTag(ExifInterface.TAG_MODEL, "RICOH THETA V"),
            new ExifTag(ExifInterface.TAG_MODEL, "RICOH THETA Z1"),
            new ExifTag(ExifInterface.TAG_MODEL, "SM-C200"),
            new ExifTag(ExifInterface.TAG_MODEL, "SM-R210"));

    private SphericalMetadataUtil() {}

    /**
     * Reads the APP1 segment that follows (its marker already read): its bytes after the length,
     * or null when they do not start with signature.
     */
    public static byte[] readSegment(InputStream in, byte[] signature) throws IOException {
        int high = in.read();
        int low = in.read();
        if (high < 0 || low < 0 || ((high << 8) | low) < 2) {
            return null;
        }
        byte[] segment = in.readNBytes(((high << 8) | low) - 2);
        if (segment.length < signature.length) {
            return null;
        }
        for (int i = 0; i < signature.length; i++) {
            if (segment[i] != signature[i]) {
                return null;
            }
        }
        return segment;
    }

    /** The main XMP packet of a JPEG, or null; it sits before the image data. */
    public static String readXmp(File file) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            for (int read = in.read(); read != -1; read = in.read()) {
                if (read != 0xFF) {
                    continue;
                }
                int marker = in.read();
                if (marker == 0xDA) {
                    return null;
                }
                if (marker == 0xE1) {
                    byte[] segment = readSegment(in, XMP_SIGNATURE);
                    if (segment != null) {
                        return new String(segment, XMP_SIGNATURE.length, segment.length - XMP_SIGNATURE.length,
                                StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.logMessage("XMP read failure for ", file.getPath(), "LocalMediaManager");
        }
        return null;
    }

    public static String getXmpProperty(XmpMeta meta, String namespace, String name) {
        return meta.getProperty(namespace, name);
    }

    /** The rotation a JPEG's EXIF orientation asks for, in degrees; 0 for other types. */
    public static int readOrientation(String path, String mimeType) {
        if (!"image/jpeg".equalsIgnoreCase(mimeType)) {
            return 0;
        }
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Media under this prefix (the system partition) cannot be deleted. */
    public static String getReadOnlyPathPrefix() {
        return Environment.getRootDirectory().getPath() + "/";
    }
}
