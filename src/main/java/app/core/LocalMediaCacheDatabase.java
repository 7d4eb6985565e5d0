package app.core;

import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The "localmedia" database of cached media metadata and hashes, reached through its helper.
 */
public final class LocalMediaCacheDatabase {
    /** Positions of the localmedia_metadata columns in the order CachedMetadataManager reads them. */
    public static final Map<String, Integer> columnIndices = new HashMap<>();

    static {
        String[] columns = {"path", "type", "last_modified", "is_360", "is_180", "is_3d", "is_top_bottom",
                "orientation", "audio", "is_full_px", "is_multi_view"};
        for (int i = 0; i < columns.length; i++) {
            columnIndices.put(columns[i], i);
        }
    }

    public final SQLiteOpenHelper helper;

    public LocalMediaCacheDatabase(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The file's modification time; Long.MAX_VALUE when there is no such file. */
    public static long getLastModified(String path) {
        File file = new File(path);
        return file.exists() ? file.lastModified() : Long.MAX_VALUE;
    }
}
