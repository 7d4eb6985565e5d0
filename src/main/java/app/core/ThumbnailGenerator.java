package app.core;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.lorletix.hzosgallery.database.GalleryDatabase;

import java.io.File;

/**
 * Makes the thumbnail of one local item for the gallery cache, unless a READY one exists: a JPEG,
 * or for 4K videos a static placeholder (LocalMediaItem.generateThumbnailFile decides), recorded
 * in media_thumbnail and linked to the item's media_cache row.
 */
public final class ThumbnailGenerator {
    private ThumbnailGenerator() {}

    public static ThumbnailResult generate(Context context, CacheDirectories cacheDirectories, GalleryDatabase database,
            String path, String hash, Uri contentUri, int width, int height, long capturedAt, boolean isVideo) {
        ThumbnailDao thumbnailDao = new ThumbnailDao(database);
        long now = System.currentTimeMillis();
        MediaThumbnail existing = thumbnailDao.get(hash);
        if (existing != null && "READY".equals(existing.status) && existing.path != null && new File(existing.path).exists()) {
            thumbnailDao.touch(hash, now);
            thumbnailDao.updateMediaThumbnail(hash, existing.path, now);
            return ThumbnailResult.SKIPPED;
        }
        String thumbnail = LocalMediaItem.generateThumbnailFile(context, path, null, width, height,
                ContentUris.parseId(contentUri), isVideo);
        if (thumbnail == null) {
            thumbnailDao.markFailed(hash);
            return ThumbnailResult.FAILED;
        }
        boolean isStatic = new File(thumbnail).getName().startsWith(core.MediaConstants.thumbnailPrefix);
        thumbnailDao.insert(new MediaThumbnail(hash, thumbnail, "READY", 0, now, isStatic));
        thumbnailDao.updateMediaThumbnail(hash, thumbnail, now);
        return isStatic ? ThumbnailResult.STATIC : ThumbnailResult.GENERATED;
    }
}
