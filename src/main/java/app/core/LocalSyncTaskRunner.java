package app.core;

import android.content.Context;

import com.lorletix.hzosgallery.database.GalleryDatabase;
import com.lorletix.hzosgallery.database.MediaCacheItem;

import java.io.File;
import java.util.List;

/**
 * Upkeep of the gallery cache beside a scrub sync: drops local copies whose file is gone, and
 * gives the thumbnail table to the cleanup steps.
 */
public final class LocalSyncTaskRunner {
    public final Context context;
    public final GalleryDatabase database;
    public final ThumbnailDao thumbnailDao;

    public LocalSyncTaskRunner(Context context, GalleryDatabase database) {
        this.context = context;
        this.database = database;
        this.thumbnailDao = new ThumbnailDao(database);
    }

    /** Removes the local copy of every cached item whose file no longer exists; returns how many. */
    public final int sanitizeMedia() {
        List<MediaCacheItem> items = (List<MediaCacheItem>) database.runOnConnection(true, false, DatabaseQueryDispatcher.of(16));
        int removed = 0;
        for (MediaCacheItem item : items) {
            String path = item.localMediaUri != null ? MediaUriParser.toPath(item.localMediaUri) : null;
            if (item.localMediaUri != null && (path == null || !new File(path).exists())) {
                LocalSyncTask.removeLocalCopy(database, item.mediaHash);
                removed++;
            }
        }
        return removed;
    }
}
