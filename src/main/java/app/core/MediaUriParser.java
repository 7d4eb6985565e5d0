package app.core;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Source item keys: the SHA-256 of a media file's bytes, in lowercase hex, so that a capture
 * keeps its key on every device and after a rename.
 */
public final class MediaUriParser {
    private MediaUriParser() {}

    /** The key of the file at filepath; null when it cannot be read. */
    public static String extractSourceItemKey(String filepath) {
        File file = new File(filepath);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The key of the file that a file: URI or an absolute path names; null for anything else. */
    public static String parse(String uri) {
        String path = toPath(uri);
        return path == null ? null : extractSourceItemKey(path);
    }

    /** The path that a file: URI or an absolute path names; null for anything else. */
    public static String toPath(String uri) {
        return uri.startsWith("/") ? uri : "file".equals(Uri.parse(uri).getScheme()) ? Uri.parse(uri).getPath() : null;
    }
}
