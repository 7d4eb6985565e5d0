package app.core;

import android.content.Context;
import android.net.Uri;

/**
 * The local media manager's shared values: its application context once started, its log tag,
 * and the gallery provider's source-item-key URI.
 */
public final class MediaConstants2 {
    public static final String logTag = "LocalMediaManager";
    public static final Uri GALLERY_MEDIA_HASH_URI = Uri.parse("content://com.lorletix.hzosgallery.provider/source_item_key");
    public static Context appContext;

    private MediaConstants2() {}

    /** Whether a cache file name is one CacheDirectories gives thumbnails. */
    public static boolean isGeneratedThumbnailName(String name) {
        return name.matches("(static_)?[0-9a-fA-F]+\\.jpg");
    }
}
