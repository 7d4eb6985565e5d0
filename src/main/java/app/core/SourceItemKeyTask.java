package app.core;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lorletix.hzosgallery.database.GalleryContentProvider;
import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.database.MediaCacheItem;

import java.io.File;

/**
 * Caches a newly captured file: a media_cache row under its source item key, built from the file
 * itself, and its source_item_keys row; then tells the app that the cache changed.
 */
public final class SourceItemKeyTask implements Runnable {
    public final GalleryContentProvider provider;
    public final String filepath;
    public final String sourceItemKey;

    public SourceItemKeyTask(GalleryContentProvider provider, String filepath, String sourceItemKey) {
        this.provider = provider;
        this.filepath = filepath;
        this.sourceItemKey = sourceItemKey;
    }

    @Override
    public final void run() {
        try {
            GalleryDatabase database = provider.database;
            CloudMediaDao cacheDao = database.getMediaCacheDao();
            MediaCacheDaoImpl keyDao = (MediaCacheDaoImpl) database.getSourceItemKeyDao();
            keyDao.db.runOnConnection(false, true, new MediaCacheQuery(new MediaCacheKey(filepath, sourceItemKey), 10, keyDao));
            if (cacheDao.findByKey(sourceItemKey) != null) {
                return;
            }
            File file = new File(filepath);
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mimeType = dot < 0 ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            int width = 0;
            int height = 0;
            Long durationInMs = null;
            if (mimeType != null && mimeType.startsWith("video/")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filepath);
                    width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    durationInMs = (long) parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (RuntimeException e) {
                    Log.w("SourceItemKeyTask", "No video metadata for " + filepath, e);
                } finally {
                    retriever.release();
                }
            } else {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filepath, bounds);
                width = Math.max(bounds.outWidth, 0);
                height = Math.max(bounds.outHeight, 0);
            }
            String localMediaUri = Uri.fromFile(file).toString();
            long now = System.currentTimeMillis();
            cacheDao.insert(new MediaCacheItem(null, durationInMs, null, sourceItemKey, localMediaUri, name, mimeType,
                    null, null, null, null, localMediaUri, null, null, null, null, null, null, null, null, null, null,
                    null, height, width, file.lastModified(), file.length(), 0L, now, false, false));
            GalleryContentProvider.sendSyncCompletedBroadcast(provider);
        } catch (Exception e) {
            Log.e("SourceItemKeyTask", "Failed to cache " + filepath, e);
        }
    }

    private static int parseInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
