package app.core;

import android.content.Context;

import java.io.File;

/**
 * Where the gallery keeps thumbnails: JPEGs named by sanitized media hash in a thumbnails
 * directory of the app's files; the legacy directory held those of earlier versions.
 */
public final class ThumbnailFiles {
    private ThumbnailFiles() {}

    /** A key with every character but letters, digits, '-' and '_' replaced by '_'. */
    public static String sanitize(String key) {
        return key.replaceAll("[^A-Za-z0-9_-]", "_");
    }

    /** The thumbnail file of a key; null when the directory cannot be made. */
    public static String getThumbnailPath(Context context, String key) {
        File dir = new File(context.getFilesDir(), "gallery_thumbnails");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, sanitize(key) + ".jpg").getAbsolutePath();
    }

    public static String getLegacyThumbnailDir(Context context) {
        return new File(context.getCacheDir(), "thumbnails").getAbsolutePath();
    }
}
