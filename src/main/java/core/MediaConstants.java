package core;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.MediaStore;

import app.core.IntegerValues;
import app.core.LocalMediaItem;
import app.core.MediaConstants2;
import app.core.MediaItemFactory;
import app.core.MediaQueryRequest;
import app.core.MediaType;

import com.lorletix.localmedia.metadata.CachedMetadataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The local media manager of the process: the context it reads media with and the metadata cache
 * it keeps, made once by initialize.
 */
public final class MediaConstants {
    /** File-name prefix of the static thumbnails in the cache directory. */
    public static final String thumbnailPrefix = "static_";
    /** Version of a video's side metadata file when it names none. */
    public static final int DEFAULT_VERSION = 1;
    public static MediaConstants instance;
    public static MediaConstants pendingInstance;

    public final Context context;
    public ContentObserver mediaObserver;
    public ContentObserver contentUriObserver;
    public Object pendingCallback;
    public int mode;
    public boolean flag;

    public MediaConstants(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new MediaConstants(appContext);
            MediaConstants2.appContext = appContext;
        }
        if (CachedMetadataManager.instance == null) {
            CachedMetadataManager.instance = new CachedMetadataManager(appContext);
        }
    }

    public static void configure(MediaConstants constants, int mode, boolean flag) {
        constants.mode = mode;
        constants.flag = flag;
    }

    /** The local images and videos a request asks for, read from the media store. */
    public static List<LocalMediaItem> query(Context context, MediaQueryRequest request) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        List<String> types = new ArrayList<>();
        if ((request.mediaType & MediaType.IMAGE.mValue) != 0) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if ((request.mediaType & MediaType.VIDEO.mValue) != 0) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        where.add("media_type IN (" + String.join(",", types.isEmpty() ? List.of("-1") : types) + ")");
        if (request.path != null && !request.path.startsWith("*")) {
            where.add("_data LIKE ?");
            args.add(request.path + "%");
        }
        if (request.ids != null) {
            List<String> ids = new ArrayList<>();
            for (Long id : request.ids) {
                ids.add(String.valueOf(id));
            }
            where.add("_id IN (" + String.join(",", ids.isEmpty() ? List.of("-1") : ids) + ")");
        }
        Integer sort = request.sortOrder;
        String order = (IntegerValues.DATE_OR_3D.equals(sort) ? "date_added" : IntegerValues.SIZE.equals(sort) ? "_size"
                : IntegerValues.VIDEO_OR_DURATION.equals(sort) ? "duration" : "_display_name")
                + (request.ascending ? " ASC" : " DESC");
        List<LocalMediaItem> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id", "_data", "_display_name", "mime_type", "media_type", "_size", "date_added",
                        "width", "height", "duration", "orientation"},
                String.join(" AND ", where), args.toArray(new String[0]), order)) {
            while (cursor != null && cursor.moveToNext() && items.size() < request.maxSize) {
                boolean video = cursor.getInt(4) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                int durationMillis = cursor.getInt(9);
                LocalMediaItem item = MediaItemFactory.createMediaItem(context, video ? MediaType.VIDEO : MediaType.IMAGE,
                        null, null, null, cursor.getString(1), cursor.getString(3), cursor.getString(2), null, "local",
                        null, null, null, 0.0D, 0.0D, durationMillis, durationMillis / 1000, cursor.getInt(7),
                        cursor.getInt(0), cursor.getInt(10), cursor.getInt(8), cursor.getLong(6), cursor.getLong(5),
                        false, false);
                if (item != null) {
                    if (request.includeMetadata) {
                        item.loadMetadata(request, false);
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }
}
