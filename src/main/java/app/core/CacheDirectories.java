package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

/**
 * Where the local media manager keeps thumbnails: JPEGs in the cache directory named by media
 * store id, by media hash, or, for static thumbnails, "static_" and the id.
 */
public final class CacheDirectories {
    /** Stereo layouts whose eyes sit side by side, so their thumbnails are twice as wide. */
    public static final Set<String> LARGE_THUMBNAIL_FORMATS = Set.of("3D", "3DLR", "3DLRF", "MULTI_VIEW");

    public static final CacheDirectories INSTANCE = new CacheDirectories();

    private CacheDirectories() {}

    public static String getCacheDirectory(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getThumbnailPath(Context context, long mediaStoreId, boolean isStatic) {
        return new File(getCacheDirectory(context), (isStatic ? "static_" : "") + mediaStoreId + ".jpg").getAbsolutePath();
    }

    public static String getHashThumbnailPath(Context context, String mediaHash) {
        return new File(getCacheDirectory(context), mediaHash + ".jpg").getAbsolutePath();
    }

    /**
     * The static thumbnail of a media item, a plain gray placeholder written on first use; null
     * when it cannot be written.
     */
    public static String getStaticThumbnailPath(Context context, String path, long mediaStoreId) {
        String staticPath = getThumbnailPath(context, mediaStoreId, true);
        File file = new File(staticPath);
        if (file.exists()) {
            return staticPath;
        }
        Bitmap placeholder = Bitmap.createBitmap(512, 288, Bitmap.Config.ARGB_8888);
        placeholder.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            placeholder.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return staticPath;
        } catch (Exception e) {
            return null;
        } finally {
            placeholder.recycle();
        }
    }
}
