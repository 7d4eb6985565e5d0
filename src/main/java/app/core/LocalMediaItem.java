/*
 * Holds one media entry's fields (identity, size, dates, codecs, stereo and EXIF-style
 * descriptors, thumbnail and audio paths) and turns them into derived values and a JSON record.
 * loadMetadata fills in missing data lazily, in a fixed order: container codecs for videos, then a
 * thumbnail path, then the stereo layout for videos, then an EXIF-style layout for images, and
 * last an audio track embedded in JPEG XMP. Thumbnails live in cache files keyed either by
 * MediaStore id or by a content hash; the hash comes from memory, a local SQLite table, or a
 * gallery content provider queried on a background task. Shared state sits in
 * CachedMetadataManager.instance, guarded by synchronizing on that instance, and in two static
 * concurrent sets that stop a path from being queued twice. toJson and the getters only read
 * fields, so their output reflects whatever loadMetadata has filled in by then.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;

import com.lorletix.localmedia.metadata.CachedMetadataManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalMediaItem {
    /**
     * Whether the gallery media-hash provider resolves on this device. It is null until
     * fetchMediaHashFromGallery first checks, then true or false for the rest of the process.
     * loadMetadata skips queueing a hash lookup only when this is known to be false, so a null
     * value still lets the first lookup run.
     */
    public static volatile Boolean galleryProviderAvailable;
    public static Comparator<LocalMediaItem> COMPARATOR_31 = ComparatorFactory.create(31);
    public static Comparator<LocalMediaItem> COMPARATOR_32 = ComparatorFactory.create(32);
    public static Comparator<LocalMediaItem> COMPARATOR_33 = ComparatorFactory.create(33);
    public static Comparator<LocalMediaItem> COMPARATOR_34 = ComparatorFactory.create(34);
    public static Comparator<LocalMediaItem> COMPARATOR = COMPARATOR_31;
    /**
     * Used to look up an item's MediaStore _id from its file path while mediaStoreId is still 0.
     */
    public static final String[] ID_PROJECTION = {"_id"};
    /**
     * Columns for the legacy thumbnail tables that loadMetadata queries below API 29; only _data
     * is read from the results.
     */
    public static final String[] IMAGE_THUMB_PROJECTION = {"_id", "image_id", "_data"};
    public static final String[] VIDEO_THUMB_PROJECTION = {"_id", "video_id", "_data"};
    /**
     * File endings that mark a MediaStore _data value as a video rather than an image.
     * loadMetadata compares the last four characters of a path, lower-cased, against this set, so
     * an entry matches only if it is exactly four characters long.
     */
    public static final Set<String> VIDEO_EXTENSIONS = StdlibHelpers.setOf(new String[]{".mp4", ".m4v", ".mov"});
    /**
     * Paths that already have a thumbnail extraction or caching task queued. Set.add returning
     * false is what stops loadMetadata from queueing a second task for the same path, and both
     * task kinds share this one set.
     */
    public static final Set<String> pendingThumbnailKeys = ConcurrentHashMap.newKeySet();
    /**
     * Paths that already have a background media-hash lookup queued, used in the same way as
     * pendingThumbnailKeys.
     */
    public static final Set<String> pendingHashKeys = ConcurrentHashMap.newKeySet();
    /**
     * A latitude or longitude of exactly 0.0 counts as absent: toJson omits whichever of the two
     * equals zero.
     */
    public double latitude;
    public double longitude;
    /**
     * durationMillis and duration are written to JSON independently, each only when nonzero;
     * nothing here converts one into the other.
     */
    public int durationMillis;
    public int duration;
    public int height;
    /**
     * 0 means the MediaStore row is not known yet. loadMetadata looks it up by path and stores it
     * here, and toJson emits internalId only when it is nonzero.
     */
    public int mediaStoreId;
    /**
     * toJson treats Integer.MAX_VALUE as no thumbnail orientation; it writes any other value,
     * including 0.
     */
    public int thumbOrientation;
    /**
     * Raw stored dimensions. Code that needs the displayed size goes through getDisplayWidth and
     * getDisplayHeight, which may swap them.
     */
    public int width;
    public long date;
    /**
     * Size in bytes. Its low 32 bits form half of getStableId, with date standing in when size is
     * 0.
     */
    public long size;
    /**
     * The thumbnail code needs both: the context for configuration flags and cache paths, the
     * contentResolver for MediaStore queries and thumbnail loading.
     */
    public ContentResolver contentResolver;
    public Context context;
    /**
     * Decides video versus image throughout this class. toJson calls name() on it, so it must be
     * set before serializing.
     */
    public MediaType mediaType;
    public FileProviderMetadata fileProviderMetadata;
    /**
     * loadMetadata fills this for images. It carries projection, layout format, orientation and
     * whether audio is embedded, and that last value gates the audio extraction.
     */
    public ExifInfo exifInfo;
    public RemoteMetadata remoteMetadata;
    public Integer audioChannelCount;
    public String audioCodecMimeType;
    /**
     * Cache file holding audio decoded from the image's XMP, or null. While it is null, toJson
     * flags a local item as requiring hydration when its EXIF info reports embedded audio.
     */
    public String audioPath;
    public String downloadUrl;
    public String path;
    public String label;
    public String mimeType;
    public String fileName;
    public String remoteFileId;
    /**
     * null or "local" in any case means a local file. "DROPBOX" enables dimension swapping, and
     * "camera" forces fixed stereo and format values in loadMetadata.
     */
    public String source;
    /**
     * loadMetadata sets this only while it is still null, so it never recomputes a stored path.
     */
    public String thumbPath;
    public String videoCodecMimeType;
    /**
     * Raw XMP text. loadMetadata checks it for spatial camera markers to label an image
     * MV_HEIC_IMAGE.
     */
    public String xmpData;
    public boolean isPrivate;
    /**
     * When true, toJson writes requiresHydration whatever the audio state is.
     */
    public boolean requiresHydration;
    /**
     * Stereo projection and layout for videos. loadMetadata fills it only while it is null, and
     * getFormat and getPresentationFormat consult it before exifInfo.
     */
    public StereoInfo stereoInfo;
    /** The stereo title and layout of a side metadata file, as the factory read it. */
    public StereoInfo xmpInfo;
    public String parentFolder;
    public String itemMetadata;
    /**
     * Set once the container codec fields have been resolved, so loadMetadata does not repeat that
     * work; this class never clears it.
     */
    public boolean metadataLoaded;

    /**
     * Asks the platform for a thumbnail of the MediaStore item, choosing the video or image
     * collection by mediaType. On API 29 and later it requests a 512 by 384 bitmap through
     * ContentResolver.loadThumbnail; an IOException is logged and gives null. Earlier releases use
     * the legacy per-collection getThumbnail call. Both callers treat a null result as failure.
     */
    private Bitmap loadThumbnailBitmap(ContentResolver contentResolver, long mediaStoreId) {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                return contentResolver.loadThumbnail(ContentUris.withAppendedId(MediaType.VIDEO.equals(this.mediaType)
                                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        mediaStoreId), new Size(512, 384), null);
            } catch (IOException e) {
                Log.e("LocalMediaManager", AccessibilityHelper.appendAndBuild(BooleanUtils.newStringBuilder("Error loading thumbnail bitmap for mediaId: "), mediaStoreId), e);
                return null;
            }
        }
        return MediaType.VIDEO.equals(this.mediaType)
                ? MediaStore.Video.Thumbnails.getThumbnail(contentResolver, mediaStoreId, 1, null)
                : MediaStore.Images.Thumbnails.getThumbnail(contentResolver, mediaStoreId, 1, null);
    }

    /**
     * Produces a thumbnail file for a MediaStore item and returns its path, or null on failure.
     * When no hash is known (the hash-key flag is off, or the gallery provider has none for the
     * path), it renders the platform thumbnail into the id-keyed cache file. Once a hash is known,
     * passed in or fetched here, it reuses the hash-keyed file if present and otherwise has
     * writeHashThumbnail write it. loadMetadata always calls it with a null hash.
     */
    public static String resolveThumbnailPath(ContentResolver contentResolver, LocalMediaItem localMediaItem, String mediaHash, long mediaStoreId) {
        Context context = localMediaItem.context;
        // The assignment inside the condition matters: when the flag is on and the gallery returns
        // a hash, mediaHash is set and control skips the id-keyed block for the hash branch below.
        if (mediaHash == null && (!ConfigManagerHolder.getInstance(context).getBoolean("vr_capture_media_sharing_2026:enable_media_hash_thumbnail_key")
                || (mediaHash = fetchMediaHashFromGallery(context, localMediaItem.path)) == null)) {
            // Rendering uses this item's MediaStore thumbnail, so a real mediaStoreId is needed. A
            // null bitmap is logged with the path and video codec and yields null.
            Bitmap thumbnailBitmap = localMediaItem.loadThumbnailBitmap(contentResolver, mediaStoreId);
            if (thumbnailBitmap == null) {
                Log.e("LocalMediaManager", LogUtils.concat("Error when loading thumbnailBitmap for: ", localMediaItem.path, ",mime = ", localMediaItem.videoCodecMimeType));
                return null;
            }
            // The cache file is named by the MediaStore id. generateThumbnailFile passes the same
            // false argument, so for a given id both methods write to the same location.
            String thumbnailPath = CacheDirectories.getThumbnailPath(context, mediaStoreId, false);
            try {
                OutputStream fileOutputStream = new FileOutputStream(thumbnailPath);
                try {
                    // Quality comes from a configured long narrowed to int. The stream is closed
                    // on both the success and the failure path, and any error while closing is
                    // added as suppressed to the original.
                    thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, (int) ConfigManagerHolder.getInstance(context).getLong("vr_capture_media_sharing_2025:thumbnail_compression_quality"), fileOutputStream);
                } catch (Throwable th) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable th2) {
                        ThrowableUtil.addSuppressed(th, th2);
                    }
                    // Rethrowing hands the failure to the outer catch, which logs it and returns
                    // null instead of the path of a half-written file.
                    throw th;
                }
                fileOutputStream.close();
            } catch (Exception e) {
                Log.e("LocalMediaManager", AccessibilityHelper.appendAndBuild(BooleanUtils.newStringBuilder("Error when writing jpg thumbnail file for: "), mediaStoreId), e);
                return null;
            }
            return thumbnailPath;
        }
        String hashThumbnailPath = CacheDirectories.getHashThumbnailPath(context, mediaHash);
        if (hashThumbnailPath != null && CoreUtils.fileExists(hashThumbnailPath)) {
            return hashThumbnailPath;
        }
        return localMediaItem.writeHashThumbnail(mediaHash, mediaStoreId);
    }

    /**
     * Looks up a content hash for a file path in the gallery provider and returns the first row's
     * source_item_key, or null. Provider presence is resolved once and kept in
     * galleryProviderAvailable, so on a device without the provider later calls return null at
     * once without querying.
     */
    public static String fetchMediaHashFromGallery(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (galleryProviderAvailable == null) {
            galleryProviderAvailable = BooleanUtils.isNotNull(context.getPackageManager()
                    .resolveContentProvider(MediaConstants2.GALLERY_MEDIA_HASH_URI.getAuthority(), 0));
        }
        if (!galleryProviderAvailable) {
            return null;
        }
        // An exception from the query is logged and becomes null, as do a null cursor and an empty
        // result.
        try {
            Cursor cursor = context.getContentResolver().query(MediaConstants2.GALLERY_MEDIA_HASH_URI, new String[]{"source_item_key"},
                    "filepath = ?", new String[]{path}, null);
            if (cursor != null) {
                try {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    return cursor.getString(0);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            LogUtils.logException("Error fetching media hash from Gallery database for: ", path, "LocalMediaManager", e);
        }
        return null;
    }

    /** The thumbnail file of a media file (generateThumbnailFile). */
    public static String create(Context context, String path, String format, int width, int height, long mediaStoreId, boolean isVideo) {
        return generateThumbnailFile(context, path, format, width, height, mediaStoreId, isVideo);
    }

    /**
     * Makes a JPEG thumbnail from the media file itself rather than from MediaStore, keyed by
     * mediaStoreId, and returns its path or null. When an item has no MediaStore row, loadMetadata
     * passes the stable id here, so the key need not be a real MediaStore id. An existing cache
     * file skips all work; large videos may be sent to a static thumbnail; otherwise a frame or
     * decoded image is scaled and written.
     */
    public static String generateThumbnailFile(Context context, String path, String format, int width, int height, long mediaStoreId, boolean isVideo) {
        FileOutputStream fileOutputStream = null;
        try {
            // A cached file from an earlier call is returned unchanged, so an old thumbnail stays
            // in use while that file exists.
            String existingThumbnailPath = CacheDirectories.getThumbnailPath(context, mediaStoreId, false);
            if (CoreUtils.fileExists(existingThumbnailPath)) {
                return existingThumbnailPath;
            }
            // The same arguments as above, so the file written below is the one the existence
            // check looked for.
            String thumbnailPath = CacheDirectories.getThumbnailPath(context, mediaStoreId, false);
            // The product is taken in long, so two int dimensions cannot overflow. For example,
            // 4000 by 3000 gives 12,000,000, at or over the threshold, while 1920 by 1080 gives
            // 2,073,600 and takes the normal path. The static thumbnail is used only when the flag
            // is also on, and a null static path is logged and returned as null.
            boolean use4kThumb = isVideo && (long) width * height >= 8294400L;
            if (use4kThumb && ConfigManagerHolder.getInstance(context).getBoolean("vr_capture_media_sharing_2025:use_static_thumbnail_4k_videos")) {
                String staticThumbnailPath = CacheDirectories.getStaticThumbnailPath(context, path, mediaStoreId);
                if (staticThumbnailPath == null) {
                    Log.e("LocalMediaManager", StdlibHelpers.appendAndBuild(". No thumbnail can be generated for ",
                            CompatUtils.newStringBuilder().append("Failed to use static thumbnail for : ").append(path), mediaStoreId));
                    return null;
                }
                return staticThumbnailPath;
            }
            // Formats listed as large get a target width of 1024 pixels and others 512; both video
            // paths use a target height of 384.
            boolean isLargeFormat = CollectionUtils.contains(CacheDirectories.LARGE_THUMBNAIL_FORMATS, format);
            int maxWidth = isLargeFormat ? 1024 : 512;
            Bitmap thumbnail;
            if (isVideo) {
                if (Build.VERSION.SDK_INT >= 29) {
                    thumbnail = null;
                    try {
                        // On API 29 and later the File-based createVideoThumbnail is tried first.
                        // An IOException is only logged, which leaves thumbnail null so the
                        // retriever fallback below runs.
                        thumbnail = ThumbnailUtils.createVideoThumbnail(ObjectFactories.newFile(path), new Size(maxWidth, 384), null);
                    } catch (IOException e) {
                        LogUtils.logException("Error when creating video thumbnail for: ", path, "LocalMediaManager", e);
                    }
                } else {
                    thumbnail = ThumbnailUtils.createVideoThumbnail(path, 1);
                }
                // Fallback when the platform helper gives nothing: MediaMetadataRetriever returns
                // a frame scaled to the same target size, and the retriever is released whether or
                // not extraction throws.
                if (thumbnail == null) {
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(path);
                            thumbnail = mediaMetadataRetriever.getScaledFrameAtTime(-1L, 0, maxWidth, 384);
                        } catch (Throwable th) {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Throwable th2) {
                                ThrowableUtil.addSuppressed(th, th2);
                            }
                            throw th;
                        }
                        mediaMetadataRetriever.release();
                    } catch (IllegalArgumentException | IOException e) {
                        LogUtils.logException("Error when creating video thumbnail for: ", path, "LocalMediaManager", e);
                    }
                }
            } else {
                // Images ignore the large-format width and are cut to a fixed 256 by 192
                // thumbnail.
                thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), 256, 192);
            }
            // If every source failed, no file is opened: the catch below logs and returns null.
            if (thumbnail == null) {
                throw new IOException("No image could be decoded");
            }
            // The stream is held in the outer variable so that both catch blocks can close it if
            // compress or flush fails.
            fileOutputStream = new FileOutputStream(thumbnailPath);
            thumbnail.compress(Bitmap.CompressFormat.JPEG, (int) ConfigManagerHolder.getInstance(context).getLong("vr_capture_media_sharing_2025:thumbnail_compression_quality"), fileOutputStream);
            fileOutputStream.flush();
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                Log.e("LocalMediaManager", "Error closing output stream", e);
            }
            return thumbnailPath;
        } catch (Exception e) {
            LogUtils.logException("Error when writing jpg thumbnail file for: ", path, "LocalMediaManager", e);
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e2) {
                    Log.e("LocalMediaManager", "Error closing output stream", e2);
                }
            }
            return null;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    Log.e("LocalMediaManager", "Error closing output stream", e);
                }
            }
            throw th;
        }
    }

    /**
     * Writes the platform thumbnail of a MediaStore item into the hash-keyed cache file and
     * returns that path. It returns null when no hash path can be formed, no bitmap is available,
     * or writing fails. An existing hash file is returned untouched, so items that share a hash
     * share one thumbnail file.
     */
    private String writeHashThumbnail(String mediaHash, long mediaStoreId) {
        Context context = this.context;
        String hashThumbnailPath = CacheDirectories.getHashThumbnailPath(context, mediaHash);
        if (hashThumbnailPath == null) {
            return null;
        }
        if (CoreUtils.fileExists(hashThumbnailPath)) {
            return hashThumbnailPath;
        }
        Bitmap thumbnailBitmap = loadThumbnailBitmap(this.contentResolver, mediaStoreId);
        if (thumbnailBitmap == null) {
            Log.e("LocalMediaManager", AccessibilityHelper.appendAndBuild(BooleanUtils.newStringBuilder("Failed to load thumbnail bitmap for mediaId: "), mediaStoreId));
            return null;
        }
        try {
            OutputStream fileOutputStream = new FileOutputStream(hashThumbnailPath);
            try {
                thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, (int) ConfigManagerHolder.getInstance(context).getLong("vr_capture_media_sharing_2025:thumbnail_compression_quality"), fileOutputStream);
            } catch (Throwable th) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {
                    ThrowableUtil.addSuppressed(th, th2);
                }
                throw th;
            }
            fileOutputStream.close();
            return hashThumbnailPath;
        } catch (Exception e) {
            Log.e("LocalMediaManager", AccessibilityHelper.appendAndBuild(BooleanUtils.newStringBuilder("Error writing hash-based thumbnail for mediaId: "), mediaStoreId), e);
            return null;
        }
    }

    /**
     * Decides which file serves as the thumbnail once a hash is known, given fetchedData, a path
     * that already holds one. With no hash path, the fetched path is kept. If the hash file
     * exists, it always wins: a different fetched file is deleted, and the hash path is returned
     * whether or not the delete succeeds. If the hash file is missing, the fetched file is renamed
     * onto it; when the rename fails or the fetched file is gone, fetchedData is returned
     * unchanged.
     */
    private String reconcileThumbnailFile(String fetchedData, String mediaHash) {
        String existingCanonicalPath = CacheDirectories.getHashThumbnailPath(this.context, mediaHash);
        if (existingCanonicalPath == null) {
            return fetchedData;
        }
        File existingCanonicalFile = ObjectFactories.newFile(existingCanonicalPath);
        if (existingCanonicalFile.exists()) {
            if (fetchedData.equals(existingCanonicalPath)) {
                return existingCanonicalPath;
            }
            File fetchedFile = ObjectFactories.newFile(fetchedData);
            if (!fetchedFile.exists() || !fetchedFile.delete()) {
                return existingCanonicalPath;
            }
        } else {
            File fetchedFile = ObjectFactories.newFile(fetchedData);
            if (!fetchedFile.exists() || !fetchedFile.renameTo(existingCanonicalFile)) {
                return fetchedData;
            }
        }
        return existingCanonicalPath;
    }

    /**
     * Returns the stored height, except for DROPBOX items whose EXIF orientation is 90 or 180,
     * which return width instead. For example, a 4000 by 3000 DROPBOX item at orientation 90
     * reports a height of 4000. Other sources, and items without EXIF info, are not swapped.
     */
    public final int getDisplayHeight() {
        if (this.source != null && this.source.equalsIgnoreCase("DROPBOX")) {
            int[] rotatedOrientations = {90, 180};
            ExifInfo exifInfo = this.exifInfo;
            if (exifInfo != null) {
                for (int orientation : rotatedOrientations) {
                    if (exifInfo.orientation == orientation) {
                        return this.width;
                    }
                }
            }
        }
        return this.height;
    }

    /**
     * Mirror of getDisplayHeight: the same DROPBOX and orientation test returns height in place of
     * width.
     */
    public final int getDisplayWidth() {
        if (this.source != null && this.source.equalsIgnoreCase("DROPBOX")) {
            int[] rotatedOrientations = {90, 180};
            ExifInfo exifInfo = this.exifInfo;
            if (exifInfo != null) {
                for (int orientation : rotatedOrientations) {
                    if (exifInfo.orientation == orientation) {
                        return this.height;
                    }
                }
            }
        }
        return this.width;
    }

    /** The kind of media, under the name the scrub sync reads. */
    public final MediaType getType() {
        return this.mediaType;
    }

    public final long getSizeBytes() {
        return this.size;
    }

    /** When the item was added, in seconds; 0 when unknown. */
    public final long getDateTaken() {
        return this.date;
    }

    /** The file's last modification, in seconds, for items without a date. */
    public final long fallbackTimestamp() {
        // File.lastModified gives milliseconds, and 0 for a missing file, so a missing file and a
        // null path both give 0 seconds.
        return this.path != null ? new File(this.path).lastModified() / 1000L : 0L;
    }

    public final int width() {
        return getDisplayWidth();
    }

    public final int height() {
        return getDisplayHeight();
    }

    /** The item's MediaStore URI. */
    public final Uri contentUri() {
        // Built from the video or image external collection plus mediaStoreId; with an id of 0 the
        // URI names no real row.
        return ContentUris.withAppendedId(MediaType.VIDEO.equals(this.mediaType)
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.mediaStoreId);
    }

    /**
     * Packs two values into one long. The absolute hash of remoteFileId, or of path when there is
     * no remote id, fills the upper 32 bits; the low 32 bits of size, or of date when size is 0,
     * fill the lower half. For a key hash of 5 and a size of 10, the result is 5 shifted left by
     * 32 plus 10, which is 21,474,836,490. remoteFileId or path must be non-null. The value names
     * cache files for thumbnails and audio, so changing the formula leaves existing cached files
     * unused.
     */
    public final long getStableId() {
        String key = this.remoteFileId;
        if (key == null) {
            key = this.path;
        }
        long keyHash = (long) Math.abs(key.hashCode());
        long sizeOrDate = this.size;
        if (sizeOrDate == 0) {
            sizeOrDate = this.date;
        }
        // The mask keeps only the low 32 bits, so a size above 4 GiB cannot spill into the hash
        // half. Sizes that differ by a multiple of 2^32 therefore give the same low half.
        return (keyHash << 32) | (sizeOrDate & 4294967295L);
    }

    /**
     * A missing source counts as local, so an item built without a source gets local-only
     * behaviour such as thumbnail lookup and deletability.
     */
    public final boolean isLocal() {
        return this.source == null || this.source.equalsIgnoreCase("local");
    }

    /**
     * Picks the first non-null name in this order: remote metadata, fileName, file provider
     * metadata, then the empty string. A non-null fileName hides the file provider name even when
     * fileName is empty.
     */
    public final String getDisplayName() {
        return this.remoteMetadata != null && this.remoteMetadata.name != null
                ? this.remoteMetadata.name
                : this.fileName != null ? this.fileName : this.fileProviderMetadata != null
                ? this.fileProviderMetadata.name : "";
    }

    /**
     * Returns the first non-null format from remote metadata, file provider metadata, stereoInfo
     * and exifInfo, in that order, and falls back to UNKNOWN. loadMetadata fills the last two, so
     * before it runs, a local item without provider metadata reports UNKNOWN.
     */
    public final String getFormat() {
        if (this.remoteMetadata != null && this.remoteMetadata.format != null) {
            return this.remoteMetadata.format;
        }
        if (this.fileProviderMetadata != null && this.fileProviderMetadata.format != null) {
            return this.fileProviderMetadata.format;
        }
        if (this.stereoInfo != null && this.stereoInfo.format != null) {
            return this.stereoInfo.format;
        }
        return this.exifInfo == null || this.exifInfo.format == null ? "UNKNOWN" : this.exifInfo.format;
    }

    /**
     * Resolves to SPHERICAL, VR180 or a non-spherical fallback. A spherical stereoInfo decides on
     * its own. Otherwise an EXIF projection of EQUIRECTANGULAR or VR180, in any case, decides.
     * Otherwise the file provider's presentation format is used, or RECT when there is none. For
     * instance, an exifInfo projection of vr180 gives VR180, and equirectangular gives SPHERICAL.
     */
    public final String getPresentationFormat() {
        boolean isVr180;
        if (this.stereoInfo != null && this.stereoInfo.isSpherical()) {
            isVr180 = this.stereoInfo.isVr180();
        } else {
            boolean isSpherical = false;
            if (this.exifInfo != null && this.exifInfo.projection != null && (this.exifInfo.projection.equalsIgnoreCase(
                    "EQUIRECTANGULAR") || this.exifInfo.projection.equalsIgnoreCase("VR180"))) {
                isSpherical = true;
            }
            if (!isSpherical) {
                return this.fileProviderMetadata != null && this.fileProviderMetadata.presentationFormat != null
                        ? this.fileProviderMetadata.presentationFormat : "RECT";
            }
            // exifInfo and its projection are non-null here, because isSpherical can only have
            // become true after both were checked.
            isVr180 = this.exifInfo.projection.equalsIgnoreCase("VR180");
        }
        return !isVr180 ? "SPHERICAL" : "VR180";
    }

    /**
     * Serializes the item into a flat JSON record and leaves out many fields when they are null or
     * zero instead of writing defaults. Display dimensions, format and presentation format come
     * from the getters, so they reflect whatever loadMetadata has filled in. A JSONException is
     * logged and null is returned.
     */
    public final JSONObject toJson() {
        JSONObject json = ObjectFactories.newJsonObject();
        try {
            json.put("type", this.mediaType.name());
            json.put("id", String.valueOf(getStableId()));

            if (path != null) {
                json.put("path", this.path);
            }

            if (remoteFileId != null) {
                json.put("remoteFileId", this.remoteFileId);
            }
            json.put("remoteDeviceId", 0);
            // thumb and mimeType are put even when null; org.json's put removes the key for a null
            // value, so the field is then absent.
            json.put("thumb", this.thumbPath);
            json.put("name", getDisplayName());
            json.put("mimeType", this.mimeType);
            if (videoCodecMimeType != null) {
                json.put("videoCodecMimeType", this.videoCodecMimeType);
            }
            if (audioCodecMimeType != null) {
                json.put("audioCodecMimeType", this.audioCodecMimeType);
            }
            if (audioChannelCount != null) {
                json.put("audioChannelCount", this.audioChannelCount);
            }
            json.put("source", this.source == null ? "local" : this.source);
            json.put("visibility", isPrivate ? "private" : "public");
            // Local items are deletable unless they live under the read-only prefix
            boolean isDeletable = false;
            if (isLocal()) {
                String readOnlyPrefix = SphericalMetadataUtil.getReadOnlyPathPrefix();
                // When a read-only prefix is set, the comparison ignores case, and a local item
                // without a path is not deletable. With no prefix configured, every local item is
                // deletable. Non-local items are never deletable.
                if (readOnlyPrefix != null && !readOnlyPrefix.isEmpty()) {
                    if (this.path != null) {
                        Locale locale = Locale.ROOT;
                        if (!this.path.toLowerCase(locale).startsWith(readOnlyPrefix.toLowerCase(locale))) {
                            isDeletable = true;
                        }
                    }
                } else {
                    isDeletable = true;
                }
            }
            json.put("isDeletable", isDeletable);
            json.put("isDownloadable", false);

            if (this.downloadUrl != null) {
                json.put("downloadUrl", this.downloadUrl);
            }
            if (this.date != 0L) {
                json.put("date", this.date);
            }
            if (this.duration != 0) {
                json.put("duration", this.duration);
            }
            if (this.durationMillis != 0) {
                json.put("durationMillis", this.durationMillis);
            }
            if (this.size != 0L) {
                json.put("size", this.size);
            }
            // Dimensions are written only when both raw values are positive, and then in display
            // orientation, so a DROPBOX item at orientation 90 reports them swapped.
            if (this.height > 0 && this.width > 0) {
                json.put("height", getDisplayHeight());
                json.put("width", getDisplayWidth());
            }
            if (this.latitude != 0.0D) {
                json.put("latitude", this.latitude);
            }
            if (this.longitude != 0.0D) {
                json.put("longitude", this.longitude);
            }
            int orientation = 0;
            if (this.exifInfo != null) {
                orientation = this.exifInfo.orientation;
            }
            // An orientation of 0, whether read from EXIF or because EXIF info is missing, is left
            // out.
            if (orientation != 0) {
                json.put("orientation", orientation);
            }
            json.put("format", getFormat());
            json.put("presentationFormat", getPresentationFormat());

            // The field of view comes only from file provider metadata and is written only when
            // positive.
            float fovX = this.fileProviderMetadata != null ? this.fileProviderMetadata.fovX : 0.0f;
            if (fovX > 0.0f) {
                json.put("fovX", fovX);
            }
            // Hydration is requested when a local item's EXIF info reports embedded audio not yet
            // extracted to audioPath, or when requiresHydration is set. Calling loadMetadata with
            // loadAudioPath true is what fills audioPath.
            if ((isLocal() && this.exifInfo != null && this.exifInfo.hasEmbeddedAudio &&
                    this.audioPath == null) || this.requiresHydration) {
                json.put("requiresHydration", true);
            }
            int thumbOrientation = this.thumbOrientation;
            if (thumbOrientation != Integer.MAX_VALUE) {
                json.put("thumbOrientation", thumbOrientation);
            }
            if (audioPath != null) {
                json.put("audioPath", this.audioPath);
            }
            if (mediaStoreId != 0) {
                json.put("internalId", this.mediaStoreId);
            }
            return json;
        } catch (JSONException e) {
            LogUtils.logException("Could not serialize to JSON media with path : ", path, "LocalMediaManager", e);
            return null;
        }
    }

    @Override
    public final String toString() {
        return this.toJson().toString();
    }


    /**
     * Fills in the item's missing data in place; each stage runs only while its field is still
     * empty. The stages are: video codecs; the thumbnail path, unless the request omits it; the
     * stereo layout for videos; the EXIF-style layout for images; and last, when loadAudioPath is
     * set, audio embedded in the image. Later stages read earlier results: for example, the
     * thumbnail stage skips some codecs the first stage found. File, database and provider I/O
     * runs on the calling thread, and further work is queued on BackgroundExecutor.
     */
    public final void loadMetadata(MediaQueryRequest queryRequest, boolean loadAudioPath) {
        Context itemContext;
        // Codec detection runs once per item, and only for a video that has no codec yet and has a
        // context; if this stage is skipped, metadataLoaded stays false.
        if (this.mediaType == MediaType.VIDEO && !this.metadataLoaded && this.videoCodecMimeType == null
                && (itemContext = this.context) != null) {
            CachedMetadataManager cachedMetadataManager = CachedMetadataManager.instance;
            String itemPath = this.path;
            ContainerMetadata containerMetadata = null;
            if (cachedMetadataManager != null && itemPath != null) {
                Map<String, ContainerMetadata> containerCache = cachedMetadataManager.containerMetadataCache;
                // The cache is read under a short lock, then checked again under the lock before
                // the database query. When the first of two racing threads stores a value, the
                // second finds it in the cache instead of querying.
                synchronized (cachedMetadataManager) {
                    containerMetadata = containerCache.get(itemPath);
                }
                if (containerMetadata == null) {
                    synchronized (cachedMetadataManager) {
                        containerMetadata = containerCache.get(itemPath);
                        if (containerMetadata == null) {
                            LocalMediaCacheDatabase database = cachedMetadataManager.database;
                            try {
                                SQLiteOpenHelper helper = database.helper;
                                // The query returns at most one row for the path: its stored
                                // modification time, parser version and codec columns.
                                Cursor cursor = helper.getWritableDatabase().query("container_metadata",
                                        new String[]{"last_modified", "parser_version", "video_codec_mime",
                                                "audio_codec_mime", "audio_channel_count"},
                                        BooleanUtils.concatToBuilder("path", " = ?").toString(),
                                        new String[]{itemPath}, null, null, null, "1");
                                if (cursor != null) {
                                    ContainerMetadata storedMetadata = null;
                                    try {
                                        if (cursor.moveToFirst()) {
                                            // A row older than the file's current modification
                                            // time is deleted and treated as absent, which sends
                                            // the item on to a fresh parse below.
                                            if (cursor.getLong(0) < LocalMediaCacheDatabase.getLastModified(itemPath)) {
                                                // The file changed after the row was written
                                                try {
                                                    helper.getWritableDatabase().delete("container_metadata",
                                                            BooleanUtils.concatToBuilder("path", " = ?").toString(),
                                                            new String[]{itemPath});
                                                } catch (Throwable e) {
                                                    LogUtils.logException("Error removing container metadata from DB for: ",
                                                            itemPath, "LocalMediaCacheDatabase", e);
                                                }
                                            } else {
                                                int parserVersion = cursor.getInt(1);
                                                String videoCodec = cursor.isNull(2) ? null : cursor.getString(2);
                                                String audioCodec = cursor.isNull(3) ? null : cursor.getString(3);
                                                Integer channelCount = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                                                // A row without codecs still counts when its
                                                // parser_version is at least 1. Every row this
                                                // method writes carries 1, so a file already parsed
                                                // with no result is not parsed again while it is
                                                // unchanged.
                                                if (videoCodec != null || audioCodec != null || parserVersion >= 1) {
                                                    storedMetadata = new ContainerMetadata(channelCount, videoCodec, audioCodec);
                                                }
                                            }
                                        }
                                    } finally {
                                        cursor.close();
                                    }
                                    containerMetadata = storedMetadata;
                                }
                            } catch (Throwable e) {
                                LogUtils.logException("Error fetching container metadata from DB for: ", itemPath,
                                        "LocalMediaCacheDatabase", e);
                            }
                            if (containerMetadata != null) {
                                containerCache.put(itemPath, containerMetadata);
                            }
                        }
                    }
                }
            }
            // Cache and database both missed, so the file is parsed directly unless configuration
            // disables extraction.
            if (containerMetadata == null) {
                if (!ConfigManagerHolder.getInstance(itemContext).getBoolean("vr_capture_media_sharing_2025:disable_video_codec_extraction")) {
                    Uri uri = null;
                    try {
                        uri = UriParser.parse(itemPath);
                    } catch (SecurityException | UnsupportedOperationException e) {
                        // reported below as an unparseable URI
                    }
                    if (uri == null) {
                        LogUtils.logMessage("Failed to parse source URI: ", itemPath, "MediaUtils");
                    } else {
                        String filePath = uri.getPath();
                        if (filePath != null && !filePath.isEmpty()) {
                            File file = ObjectFactories.newFile(filePath);
                            // Only a readable regular file is parsed; anything else leaves
                            // containerMetadata null.
                            if (file.exists() && file.isFile() && file.canRead()) {
                                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
                                    long length = file.length();
                                    // The head window covers at most the first 64 KiB. If nothing
                                    // is found and the file is larger, the last 64 KiB are parsed,
                                    // starting no earlier than the end of the head window so the
                                    // two do not overlap. A 100,000-byte file scans 0 to 65,536
                                    // and then 65,536 to 100,000; a 200,000-byte file scans its
                                    // tail from 134,464.
                                    long headEnd = Math.min(length, 65536L);
                                    containerMetadata = ContainerParser.parseMetadata(randomAccessFile, 0L, headEnd, length);
                                    if (containerMetadata == null && length > 65536L) {
                                        // Metadata may sit at the end of the file
                                        containerMetadata = ContainerParser.parseMetadata(randomAccessFile,
                                                Math.max(headEnd, length - 65536L), length, length);
                                    }
                                } catch (IOException e) {
                                    containerMetadata = null;
                                    Log.e(ContainerParser.TAG, BooleanUtils.buildMessage("I/O error parsing ", filePath, CompatUtils.newStringBuilder()), e);
                                } catch (Exception e) {
                                    containerMetadata = null;
                                    Log.e(ContainerParser.TAG, BooleanUtils.buildMessage("Unexpected error parsing ", filePath, CompatUtils.newStringBuilder()), e);
                                }
                            }
                        }
                    }
                }
                // EMPTY stands for a finished parse that found nothing, so the item is still
                // marked loaded and the empty result can be cached.
                if (containerMetadata == null) {
                    containerMetadata = ContainerMetadata.EMPTY;
                }
                // The flag is read again here. With extraction disabled, neither the memory cache
                // nor the database receives the EMPTY result, so the next load repeats the lookup.
                boolean extractionDisabled = ConfigManagerHolder.getInstance(itemContext).getBoolean("vr_capture_media_sharing_2025:disable_video_codec_extraction");
                if (cachedMetadataManager != null && !extractionDisabled) {
                    synchronized (cachedMetadataManager) {
                        if (itemPath != null) {
                            cachedMetadataManager.containerMetadataCache.put(itemPath, containerMetadata);
                            LocalMediaCacheDatabase database = cachedMetadataManager.database;
                            long lastModified = LocalMediaCacheDatabase.getLastModified(itemPath);
                            // When getLastModified returns Long.MAX_VALUE, the database write is
                            // skipped but the memory cache entry above stays. CONFLICT_REPLACE
                            // overwrites any earlier row for the same path.
                            if (lastModified != Long.MAX_VALUE) {
                                try {
                                    SQLiteDatabase writableDatabase = database.helper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("path", itemPath);
                                    values.put("last_modified", Long.valueOf(lastModified));
                                    values.put("parser_version", Integer.valueOf(1));
                                    if (containerMetadata.videoCodecMimeType != null) {
                                        values.put("video_codec_mime", containerMetadata.videoCodecMimeType);
                                    }
                                    if (containerMetadata.audioCodecMimeType != null) {
                                        values.put("audio_codec_mime", containerMetadata.audioCodecMimeType);
                                    }
                                    if (containerMetadata.audioChannelCount != null) {
                                        values.put("audio_channel_count", containerMetadata.audioChannelCount);
                                    }
                                    writableDatabase.insertWithOnConflict("container_metadata", null, values,
                                            SQLiteDatabase.CONFLICT_REPLACE);
                                } catch (Throwable e) {
                                    LogUtils.logException("Error saving container metadata to DB for: ", itemPath,
                                            "LocalMediaCacheDatabase", e);
                                }
                            }
                        }
                    }
                }
            }
            // The codec fields are copied even when all are null, and metadataLoaded keeps this
            // object from repeating the stage.
            this.videoCodecMimeType = containerMetadata.videoCodecMimeType;
            this.audioCodecMimeType = containerMetadata.audioCodecMimeType;
            this.audioChannelCount = containerMetadata.audioChannelCount;
            this.metadataLoaded = true;
        }
        thumbnailLookup:
        if (!queryRequest.shouldOmitThumbPath && isLocal() && this.thumbPath == null) {
            ContentResolver resolver = this.contentResolver;
            long mediaId;
            // Without a stored id, the MediaStore collection matching mediaType is queried by
            // exact _data path. A hit is remembered in mediaStoreId; a miss leaves mediaId at 0,
            // which later routes to rendering a thumbnail from the file.
            if (this.mediaStoreId != 0) {
                mediaId = this.mediaStoreId;
            } else {
                Cursor cursor = null;
                try {
                    String[] selectionArgs = new String[]{this.path};
                    cursor = resolver.query(MediaType.VIDEO.equals(this.mediaType)
                                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ID_PROJECTION,
                            "_data=?", selectionArgs, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idColumnIndex = cursor.getColumnIndex("_id");
                        this.mediaStoreId = cursor.getInt(idColumnIndex);
                        mediaId = this.mediaStoreId;
                    } else {
                        mediaId = 0L;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            Context context2 = this.context;
            String mediaHash = null;
            // The media hash is looked up only when the hash-key flag is on and the item has a
            // path: first in the in-memory map, again under the lock, then in the
            // localmedia_media_hash table, and any value found is cached in the map.
            if (ConfigManagerHolder.getInstance(context2).getBoolean("vr_capture_media_sharing_2026:enable_media_hash_thumbnail_key") && this.path != null) {
                String hashKeyPath = this.path;
                CachedMetadataManager cachedMetadataManager2 = CachedMetadataManager.instance;
                if (cachedMetadataManager2 != null) {
                    Map<String, String> mediaHashes = cachedMetadataManager2.mediaHashes;
                    synchronized (cachedMetadataManager2) {
                        mediaHash = CompatUtils.stringFromMap(hashKeyPath, mediaHashes);
                    }
                    if (mediaHash == null) {
                        synchronized (cachedMetadataManager2) {
                            mediaHash = CompatUtils.stringFromMap(hashKeyPath, mediaHashes);
                            if (mediaHash == null) {
                                String storedHash = null;
                                // try-with-resources closes the cursor, and any error while
                                // reading the table is logged and counted as no hash.
                                try (Cursor hashCursor = cachedMetadataManager2.database.helper.getWritableDatabase()
                                        .query("localmedia_media_hash", new String[]{"media_hash"},
                                                BooleanUtils.concatToBuilder("path", " = ?").toString(),
                                                new String[]{hashKeyPath}, null, null, null, "1")) {
                                    if (hashCursor != null && hashCursor.moveToFirst()) {
                                        storedHash = hashCursor.getString(0);
                                    }
                                } catch (Throwable e) {
                                    storedHash = null;
                                    LogUtils.logException("Error fetching media hash from local DB for: ", hashKeyPath,
                                            "LocalMediaCacheDatabase", e);
                                }
                                mediaHash = storedHash;
                                if (mediaHash != null) {
                                    mediaHashes.put(hashKeyPath, mediaHash);
                                }
                            }
                        }
                    }
                }

                // With no hash yet, and the gallery provider not known to be missing, a
                // MediaHashLoadTask is queued at most once per path; this call carries on without
                // a hash.
                if (mediaHash == null && !Boolean.FALSE.equals(galleryProviderAvailable)) {
                    if (pendingHashKeys.add(hashKeyPath)) {
                        BackgroundExecutor.getInstance().execute(new MediaHashLoadTask(context2,
                                cachedMetadataManager2, hashKeyPath));
                    }
                }
            }
            // From here on, a known hash makes the hash-keyed cache file the preferred thumbnail
            // location.
            boolean gotHashThumbnail = BooleanUtils.isNotNull(mediaHash);
            String thumbnailPath = null;
            if (gotHashThumbnail) {
                String hashThumbnailPath = CacheDirectories.getHashThumbnailPath(context2, mediaHash);
                if (hashThumbnailPath != null && CoreUtils.fileExists(hashThumbnailPath)) {
                    this.thumbPath = hashThumbnailPath;
                    break thumbnailLookup;
                }
                // An id-keyed thumbnail that already exists is moved or deduplicated into the hash
                // location instead of a new one being rendered.
                if (mediaId != 0L) {
                    String idThumbnailPath = CacheDirectories.getThumbnailPath(context2, mediaId, false);
                    if (CoreUtils.fileExists(idThumbnailPath) && idThumbnailPath != null) {
                        thumbnailPath = reconcileThumbnailFile(idThumbnailPath, mediaHash);
                    }
                }
            }

            if (thumbnailPath == null) {
                // With no MediaStore row, the thumbnail is rendered from the file itself, keyed by
                // the stable id, and then moved under the hash name when one is known. A failed
                // render leaves thumbPath null.
                if (mediaId == 0L) {
                    String mediaPath = this.path;
                    long stableId = this.getStableId();
                    boolean isVideo = MediaType.VIDEO.equals(this.mediaType);
                    int displayWidth = this.getDisplayWidth();
                    int displayHeight = this.getDisplayHeight();
                    thumbnailPath = generateThumbnailFile(context2, mediaPath, this.getFormat(),
                            displayWidth, displayHeight, stableId, isVideo);
                    if (thumbnailPath == null) {
                        break thumbnailLookup;
                    }
                    if (gotHashThumbnail) {
                        thumbnailPath = reconcileThumbnailFile(thumbnailPath, mediaHash);
                    }
                } else {
                    boolean isVideo = MediaType.VIDEO.equals(this.mediaType);
                    int displayWidth = this.getDisplayWidth();
                    int displayHeight = this.getDisplayHeight();
                    // Same threshold as generateThumbnailFile: a video whose display width times
                    // height is at least 8,294,400 uses the static thumbnail when that flag is on.
                    // The same boolean also chooses which id-keyed cache name getThumbnailPath
                    // returns below.
                    boolean use4kStaticThumb = isVideo && (long) displayWidth * displayHeight >= 8294400L
                            && ConfigManagerHolder.getInstance(context2)
                            .getBoolean("vr_capture_media_sharing_2025:use_static_thumbnail_4k_videos");
                    boolean useImageCaching = this.mediaType == MediaType.IMAGE && ConfigManagerHolder.getInstance(context2)
                            .getBoolean("vr_capture_media_sharing_2026:enable_image_thumbnail_caching");
                    boolean cachedThumbLoaded = false;
                    // The id-keyed cache is checked only when there is no hash, and only for
                    // videos, or for images when image caching is on. cachedThumbLoaded records a
                    // hit, so no caching task is queued for a thumbnail that is already cached.
                    if (!gotHashThumbnail && (isVideo || useImageCaching)) {
                        thumbnailPath = CacheDirectories.getThumbnailPath(context2, mediaId, use4kStaticThumb);
                        if (!CoreUtils.fileExists(thumbnailPath)) {
                            thumbnailPath = null;
                        }
                        cachedThumbLoaded = thumbnailPath != null;
                    }
                    if (thumbnailPath == null) {
                        if (use4kStaticThumb) {
                            String staticThumbnailPath = CacheDirectories.getStaticThumbnailPath(context2, this.path, mediaId);
                            if (staticThumbnailPath == null) {
                                LogUtils.logMessage("Failed to use static thumbnail for : ", this.path, "LocalMediaManager");
                                break thumbnailLookup;
                            }
                            this.thumbPath = staticThumbnailPath;
                            break thumbnailLookup;
                        }
                        String[] projection = {"_data"};
                        boolean queryVideo;
                        Uri contentUri;
                        if (this.mediaType == MediaType.VIDEO) {
                            queryVideo = true;
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else {
                            queryVideo = false;
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        }
                        Uri itemUri = ContentUris.withAppendedId(contentUri, mediaId);
                        Cursor cursor = null;
                        try {
                            // Below API 29, the legacy thumbnail tables are queried by video_id or
                            // image_id. From API 29 the item's own row is read for its _data
                            // column, which is the media file's own path, so for a video it names
                            // the video file; the extension check further down catches that case.
                            if (Build.VERSION.SDK_INT < 29) {
                                if (queryVideo) {
                                    cursor = this.contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_THUMB_PROJECTION,
                                            AccessibilityHelper.appendAndBuild(BooleanUtils.newStringBuilder("video_id = "), mediaId), null, null);
                                } else {
                                    cursor = this.contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, IMAGE_THUMB_PROJECTION,
                                            AccessibilityHelper.appendAndBuild(BooleanUtils.newStringBuilder("image_id = "), mediaId), null, null);
                                }
                                if (cursor != null && cursor.moveToFirst()) {
                                    if (queryVideo) {
                                        thumbnailPath = cursor.getString(cursor.getColumnIndex("_data"));
                                    } else {
                                        thumbnailPath = cursor.getString(cursor.getColumnIndex("_data"));
                                    }
                                } else {
                                    LogUtils.logMessage("Thumbnail not found for mediaId: ", this.path, "LocalMediaManager");
                                }
                            } else {
                                cursor = this.contentResolver.query(itemUri, projection, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    thumbnailPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                } else {
                                    LogUtils.logMessage("Thumbnail not found for: ", this.path, "LocalMediaManager");
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    if (thumbnailPath != null) {
                        int length = thumbnailPath.length();
                        // The last four characters, lower-cased, are matched against
                        // VIDEO_EXTENSIONS: clip.MP4 gives .mp4 and matches. When the flag that
                        // disables video files as thumbnails is on, a VideoThumbnailExtractionTask
                        // is queued at most once per path, and the current path is still stored
                        // for now.
                        if (length >= 4 && VIDEO_EXTENSIONS.contains(thumbnailPath.substring(length - 4).toLowerCase(Locale.ROOT)) &&
                                ConfigManagerHolder.getInstance(context2)
                                        .getBoolean("vr_capture_media_sharing_2025:disable_mp4_as_thumbnail")) {
                            String syncMediaHash = gotHashThumbnail ? mediaHash : null;
                            if (pendingThumbnailKeys.add(this.path)) {
                                BackgroundExecutor.getInstance().execute(new VideoThumbnailExtractionTask(this, syncMediaHash, mediaId));
                            }
                        }
                        // When image caching is on, an image whose path came from MediaStore
                        // rather than the cache is handed to ThumbnailCacheAsyncTask, along with
                        // the hash if one is known. The shared pending set limits this to one
                        // queued task per path.
                        if (!cachedThumbLoaded && useImageCaching) {
                            String syncMediaHash = gotHashThumbnail ? mediaHash : null;
                            if (pendingThumbnailKeys.add(this.path)) {
                                BackgroundExecutor.getInstance().execute(new ThumbnailCacheAsyncTask(this, syncMediaHash, mediaId));
                            }
                        }
                    } else {
                        // MediaStore gave no path. A video whose codec contains video/dolby-vision
                        // gets no thumbnail, and neither does one with video/mv-hevc while the
                        // spherical metadata parser is off. Others are rendered through the
                        // platform thumbnail into the hash-keyed or id-keyed cache.
                        String videoCodec = this.videoCodecMimeType;
                        if (videoCodec != null && (videoCodec.contains("video/dolby-vision") || !ConfigManagerHolder.getInstance(context2)
                                .getBoolean("vr_capture_media_sharing_2025:enable_spherical_metadata_parser")
                                && this.videoCodecMimeType.contains("video/mv-hevc"))) {
                            break thumbnailLookup;
                        }
                        if (gotHashThumbnail) {
                            thumbnailPath = writeHashThumbnail(mediaHash, mediaId);
                        } else {
                            thumbnailPath = resolveThumbnailPath(resolver, this, null, mediaId);
                        }
                        if (thumbnailPath == null) {
                            break thumbnailLookup;
                        }
                    }
                    // Content paths are mapped to a file under the public .thumbnails directory
                    if (thumbnailPath.startsWith("/mnt/content")) {
                        String dirType = null;
                        if (thumbnailPath.contains("video/media")) {
                            dirType = Environment.DIRECTORY_MOVIES;
                        } else if (thumbnailPath.contains("images/media")) {
                            dirType = Environment.DIRECTORY_PICTURES;
                        } else {
                            Log.e("LocalMediaManager", BooleanUtils.buildMessage("Unable to transform path ", thumbnailPath, CompatUtils.newStringBuilder()));
                        }
                        if (dirType != null) {
                            File publicDir = Environment.getExternalStoragePublicDirectory(dirType);
                            if (publicDir == null) {
                                Log.e("LocalMediaManager", BooleanUtils.buildMessage("Unable to resolve dir for ", thumbnailPath, CompatUtils.newStringBuilder()));
                            } else {
                                try {
                                    String separator = File.separator;
                                    String mappedPath = CoreUtils.appendAndBuild(".jpg", CompatUtils.newStringBuilder()
                                            .append(publicDir.getCanonicalPath()).append(separator).append(".thumbnails")
                                            .append(separator).append(mediaId));
                                    File appSpecificThumbnailsDir = ObjectFactories.newFile(mappedPath);
                                    if (!appSpecificThumbnailsDir.exists()) {
                                        String generatedPath = resolveThumbnailPath(resolver, this, null, mediaId);
                                        if (generatedPath != null) {
                                            mappedPath = generatedPath;
                                        } else {
                                            LogUtils.logMessage("Unable to generate thumbnail for ", this.path, "LocalMediaManager");
                                            try {
                                                new FileOutputStream(appSpecificThumbnailsDir).close();
                                            } catch (Exception e) {
                                                LogUtils.logException("Unable to generate dummy thumbnail for ", this.path, "LocalMediaManager", e);
                                            }
                                        }
                                    }
                                    thumbnailPath = mappedPath;
                                } catch (Exception e) {
                                    LogUtils.logException("Unable to resolve path for ", thumbnailPath, "LocalMediaManager", e);
                                }
                            }
                        }
                    }
                }
            }
            this.thumbPath = thumbnailPath;
        }
        // The stereo layout is resolved only once. Camera videos get a fixed dual-fisheye 3D
        // value, local videos use the metadata cache or a fresh parse, and every other case,
        // images included, stores null.
        if (this.stereoInfo == null) {
            StereoInfo newStereoInfo = null;
            if (MediaType.VIDEO.equals(this.mediaType)) {
                String projectionFormat;
                String layoutType;
                if (this.source != null && this.source.equalsIgnoreCase("camera")) {
                    projectionFormat = "DUALFISHEYE";
                    layoutType = "3D";
                    newStereoInfo = new StereoInfo();
                    newStereoInfo.projection = projectionFormat;
                    newStereoInfo.format = layoutType;
                    newStereoInfo.baseline = null;
                } else if (this.isLocal()) {
                    CachedMetadataManager metadataManager = CachedMetadataManager.instance;
                    String videoPath = this.path;
                    // A cached MediaInfo is turned into projection and layout strings in the else
                    // branch below. A miss triggers parsing and then stores a MediaInfo, so the
                    // next load of this path skips the parse.
                    MediaInfo mediaInfo = metadataManager.loadMetadata(videoPath);
                    if (mediaInfo == null) {
                        boolean parserEnabled = ConfigManagerHolder.getInstance(this.context)
                                .getBoolean("vr_capture_media_sharing_2025:enable_spherical_metadata_parser");
                        StereoInfo parsedStereoInfo = null;
                        // Parsing needs the spherical metadata parser flag and a path ending in
                        // .mp4, in any case. Other videos end with no stereo info, which is still
                        // cached as a MediaInfo with every flag false.
                        if (parserEnabled && videoPath.toLowerCase(Locale.ROOT).endsWith(".mp4")) {
                            // MV-HEVC videos carry an lhvC box
                            boolean hasLhvcBox = false;
                            try {
                                Mp4BoxReader reader = new Mp4BoxReader(videoPath);
                                Object readResult;
                                // The reader's outcome is a result value. A missing file, a read
                                // that never found the moov box, or an I/O error becomes a
                                // failure, which throwOnFailure raises into the catch below,
                                // leaving hasLhvcBox false.
                                if (!CoreUtils.fileExists(reader.name)) {
                                    readResult = ExceptionUtils.createFailure(new UnsupportedMetadataError());
                                } else {
                                    try {
                                        InputStream stream = (CountingInputStream) reader.input.getValue();
                                        try {
                                            Mp4BoxReader.readBoxes(reader, Integer.MAX_VALUE);
                                            readResult = KotlinUnit.INSTANCE;
                                        } catch (Throwable th) {
                                            CloseableUtils.closeFinally(stream, th);
                                            throw th;
                                        }
                                        if (stream != null) {
                                            stream.close();
                                        }
                                        if (!reader.moovFound) {
                                            readResult = ExceptionUtils.createFailure(new IncompleteReadError());
                                        }
                                    } catch (IOException e) {
                                        Log.e("Movie", "IOException while reading", e);
                                        readResult = ExceptionUtils.createFailure(new Mp4ReadError(e));
                                    } catch (Exception e) {
                                        Log.e("Movie", "Error while reading", e);
                                        readResult = ExceptionUtils.wrapFailure(e);
                                    }
                                }
                                FailureChecker.throwOnFailure(readResult);
                                hasLhvcBox = reader.hasLhvcBox;
                            } catch (Exception e) {
                                LogUtils.logFailure("Failed to parse MP4 lhvC metadata for: ", videoPath, "LocalMediaManager", e);
                            }
                            // A stream with an lhvC box is described as MULTI_VIEW. Its baseline
                            // is read from retriever metadata key 51 when that text parses as a
                            // long; text that does not parse leaves the baseline null.
                            if (hasLhvcBox) {
                                try {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    StereoInfo multiViewInfo;
                                    try {
                                        retriever.setDataSource(videoPath);
                                        String baselineStr = retriever.extractMetadata(51);
                                        Long baselineLong = null;
                                        if (baselineStr != null) {
                                            try {
                                                baselineLong = Long.parseLong(baselineStr);
                                            } catch (NumberFormatException e) {
                                                LogUtils.logFailure("Failed to parse stereo baseline: ", baselineStr, "LocalMediaManager", e);
                                            }
                                        }
                                        multiViewInfo = new StereoInfo();
                                        multiViewInfo.projection = null;
                                        multiViewInfo.format = "MULTI_VIEW";
                                        multiViewInfo.baseline = baselineLong;
                                        retriever.release();
                                    } catch (Throwable th) {
                                        try {
                                            retriever.release();
                                        } catch (Throwable th2) {
                                            ThrowableUtil.addSuppressed(th, th2);
                                        }
                                        throw th;
                                    }
                                    retriever.release();
                                    parsedStereoInfo = multiViewInfo;
                                } catch (IOException | RuntimeException e) {
                                    LogUtils.logException("Error retrieving spatial metadata for: ", videoPath, "LocalMediaManager", e);
                                }
                            }
                            // Otherwise the retriever's value for key 50 chooses the layout: "1"
                            // becomes 3DTB, "2" becomes 3DLRF, and anything else gives no stereo
                            // info.
                            if (parsedStereoInfo == null) {
                                try {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    StereoInfo stereoModeInfo = null;
                                    try {
                                        retriever.setDataSource(videoPath);
                                        String stereoMode = retriever.extractMetadata(50);
                                        retriever.release();
                                        String stereoFormat = null;
                                        if ("1".equals(stereoMode)) {
                                            stereoFormat = "3DTB";
                                        } else if ("2".equals(stereoMode)) {
                                            stereoFormat = "3DLRF";
                                        }
                                        if (stereoFormat != null) {
                                            stereoModeInfo = new StereoInfo();
                                            stereoModeInfo.projection = null;
                                            stereoModeInfo.format = stereoFormat;
                                            stereoModeInfo.baseline = null;
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            retriever.release();
                                        } catch (Throwable th2) {
                                            ThrowableUtil.addSuppressed(th, th2);
                                        }
                                        throw th;
                                    }
                                    retriever.release();
                                    parsedStereoInfo = stereoModeInfo;
                                } catch (IOException | RuntimeException e) {
                                    LogUtils.logException("Error retrieving spatial metadata for: ", videoPath, "LocalMediaManager", e);
                                }
                            }
                        }
                        boolean isVr180 = false;
                        boolean isEquirectangular = false;
                        boolean isStereo = false;
                        boolean isFullSideBySide = false;
                        boolean isMultiView = false;
                        boolean isTopAndBottom = false;
                        // Flags derived from the parsed layout: MULTI_VIEW counts as stereo and as
                        // full side by side, 3DLRF also counts as both, 3DTB as stereo and
                        // top-and-bottom, and 3D or 3DLR as stereo only. For videos, orientation
                        // and embedded audio are stored as 0 and false.
                        if (parsedStereoInfo != null) {
                            String format = parsedStereoInfo.format;
                            // Equirectangular excludes VR180, so at most one of the two projection
                            // flags is set.
                            isEquirectangular = parsedStereoInfo.isSpherical() && !parsedStereoInfo.isVr180();
                            isVr180 = parsedStereoInfo.isVr180();
                            isMultiView = "MULTI_VIEW".equalsIgnoreCase(format);
                            isTopAndBottom = "3DTB".equalsIgnoreCase(format);
                            isStereo = isMultiView || "3D".equalsIgnoreCase(format) || "3DLR".equalsIgnoreCase(format)
                                    || "3DLRF".equalsIgnoreCase(format) || isTopAndBottom;
                            isFullSideBySide = "3DLRF".equalsIgnoreCase(format) || isMultiView;
                        }
                        MediaInfo videoInfo = new MediaInfo();
                        videoInfo.type = MediaType.VIDEO;
                        videoInfo.isEquirectangular = isEquirectangular;
                        videoInfo.isVr180 = isVr180;
                        videoInfo.isStereo = isStereo;
                        videoInfo.isFullSideBySide = isFullSideBySide;
                        videoInfo.isMultiView = isMultiView;
                        videoInfo.isTopAndBottom = isTopAndBottom;
                        videoInfo.orientation = 0;
                        videoInfo.hasEmbeddedAudio = false;
                        CachedMetadataManager.instance.putMetadata(videoInfo, videoPath);
                        newStereoInfo = parsedStereoInfo;
                    } else {
                        // Rebuilds the strings from cached flags. For projection, VR180 takes
                        // priority over equirectangular. For layout, MULTI_VIEW comes before 3DTB,
                        // which comes before stereo (3DLRF when full side by side, otherwise 3D);
                        // anything else is 2D.
                        if (mediaInfo.isVr180) {
                            projectionFormat = "VR180";
                        } else {
                            projectionFormat = mediaInfo.isEquirectangular ?
                                    "EQUIRECTANGULAR" : null;
                        }
                        layoutType = mediaInfo.isMultiView ? "MULTI_VIEW" :
                                mediaInfo.isTopAndBottom ? "3DTB" :
                                        mediaInfo.isStereo ? (mediaInfo.isFullSideBySide ? "3DLRF" : "3D") : "2D";
                        newStereoInfo = new StereoInfo();
                        newStereoInfo.projection = projectionFormat;
                        newStereoInfo.format = layoutType;
                        newStereoInfo.baseline = null;
                    }
                }
            }
            // Assigned even when null, so a later call runs this stage again.
            this.stereoInfo = newStereoInfo;
        }
        ExifInfo currentExifInfo = this.exifInfo;
        if (currentExifInfo == null) {
            // EXIF-style info is derived only when it is absent and only for images; for other
            // media types exifInfo stays null.
            if (MediaType.IMAGE.equals(this.mediaType)) {
                String mediaFormat = null;
                // Camera images are fixed to 2D, and images whose XMP contains the spatial camera
                // namespace or the hfov tag to MV_HEIC_IMAGE. Both get a plain ExifInfo built at
                // the end of this block and do not touch the metadata cache.
                if (this.source != null && this.source.equalsIgnoreCase("camera")) {
                    mediaFormat = "2D";
                } else if (this.xmpData != null && !this.xmpData.isEmpty()
                        && (this.xmpData.contains("http://ns.meta.com/spatial_camera/1.0/")
                        || this.xmpData.contains("meta_sc:hfov"))) {
                    mediaFormat = "MV_HEIC_IMAGE";
                } else {
                    String imagePath = this.path;
                    if (imagePath != null) {
                        File imageFile = ObjectFactories.newFile(imagePath);
                        // Only an existing file that is not a directory is examined; otherwise
                        // exifInfo stays null.
                        if (imageFile.exists() && !imageFile.isDirectory()) {
                            MediaInfo mediaInfo = CachedMetadataManager.instance.loadMetadata(imagePath);
                            if (mediaInfo != null) {
                                // Cached image flags are mapped with VR180 before equirectangular
                                // for projection, and 3DTB before 3D before 2D for layout;
                                // orientation and embedded audio are used as stored.
                                String projectionFormat = mediaInfo.isVr180 ? "VR180"
                                        : mediaInfo.isEquirectangular ? "EQUIRECTANGULAR" : null;
                                String layoutFormat = mediaInfo.isTopAndBottom ? "3DTB" : mediaInfo.isStereo ? "3D" : "2D";
                                int orientation = mediaInfo.orientation;
                                boolean hasEmbeddedAudio = mediaInfo.hasEmbeddedAudio;
                                currentExifInfo = new ExifInfo();
                                currentExifInfo.projection = projectionFormat;
                                currentExifInfo.format = layoutFormat;
                                currentExifInfo.orientation = orientation;
                                currentExifInfo.hasEmbeddedAudio = hasEmbeddedAudio;
                            } else {
                                String imageMimeType = this.mimeType;
                                int imageWidth = this.width;
                                int imageHeight = this.height;
                                String projectionFormat = null;
                                String audioMime = null;
                                boolean projectionFound = false;
                                // Projection detection from file metadata applies only to JPEG;
                                // other image types go straight to the dimension heuristic below.
                                if ("image/jpeg".equalsIgnoreCase(imageMimeType)) {
                                    boolean xmpProjectionFound = false;
                                    try {
                                        String xmp = SphericalMetadataUtil.readXmp(ObjectFactories.newFile(imagePath));
                                        if (xmp != null) {
                                            XmpMeta xmpMeta = XmpParser.parse(xmp);
                                            if ("equirectangular".equalsIgnoreCase(SphericalMetadataUtil.getXmpProperty(
                                                    xmpMeta, "http://ns.google.com/photos/1.0/panorama/",
                                                    "GPano:ProjectionType"))) {
                                                projectionFormat = "EQUIRECTANGULAR";
                                                xmpProjectionFound = true;
                                            } else {
                                                // Without an explicit projection type, the cropped
                                                // and full panorama widths decide. Equal widths mean
                                                // equirectangular, and a cropped width close to half
                                                // the full width means VR180. The test uses integer
                                                // division: with a full width of 8000, a crop of
                                                // 3700 gives 600 times 100 over 8000, which is 7,
                                                // under 10, so VR180; a crop of 3500 gives 12 and
                                                // sets nothing.
                                                String croppedWidthString = SphericalMetadataUtil.getXmpProperty(
                                                        xmpMeta, "http://ns.google.com/photos/1.0/panorama/",
                                                        "GPano:CroppedAreaImageWidthPixels");
                                                String fullWidthString = SphericalMetadataUtil.getXmpProperty(
                                                        xmpMeta, "http://ns.google.com/photos/1.0/panorama/",
                                                        "GPano:FullPanoWidthPixels");
                                                if (croppedWidthString != null && fullWidthString != null) {
                                                    int croppedWidth = Integer.valueOf(croppedWidthString, 10).intValue();
                                                    int fullWidth = Integer.valueOf(fullWidthString, 10).intValue();
                                                    if (croppedWidth > 0 && fullWidth > 0) {
                                                        if (croppedWidth == fullWidth) {
                                                            projectionFormat = "EQUIRECTANGULAR";
                                                            xmpProjectionFound = true;
                                                        } else if (Math.abs((fullWidth - croppedWidth * 2) * 100 / fullWidth) < 10) {
                                                            projectionFormat = "VR180";
                                                            xmpProjectionFound = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (XmpException | NumberFormatException e) {
                                        LogUtils.logMessage("XMP parse failure for ", imagePath, "LocalMediaManager");
                                    }

                                    // The XMP is read and parsed a second time to fetch the GAudio
                                    // mime type; a non-empty value later marks the image as having
                                    // embedded audio.
                                    if (xmpProjectionFound) {
                                        try {
                                            String xmp = SphericalMetadataUtil.readXmp(ObjectFactories.newFile(imagePath));
                                            if (xmp != null) {
                                                audioMime = SphericalMetadataUtil.getXmpProperty(XmpParser.parse(xmp),
                                                        "http://ns.google.com/photos/1.0/audio/", "GAudio:Mime");
                                            }
                                        } catch (XmpException e) {
                                            LogUtils.logMessage("XMP parse failure for ", imagePath, "LocalMediaManager");
                                            audioMime = null;
                                        }
                                        projectionFound = true;
                                    } else {
                                        // Fall back to EXIF tags that mark equirectangular images
                                        try {
                                            ExifInterface exifInterface = new ExifInterface(imagePath);
                                            // The first listed EXIF tag whose attribute equals its
                                            // expected value, ignoring case, marks the image
                                            // equirectangular; such images never report embedded
                                            // audio.
                                            List<ExifTag> exifTags = SphericalMetadataUtil.EQUIRECTANGULAR_EXIF_TAGS;
                                            for (int i = 0; i < exifTags.size(); i++) {
                                                String attribute = exifInterface.getAttribute(exifTags.get(i).name);
                                                if (attribute != null && attribute.equalsIgnoreCase(exifTags.get(i).value)) {
                                                    projectionFormat = "EQUIRECTANGULAR";
                                                    audioMime = null;
                                                    projectionFound = true;
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("LocalMediaManager", LogUtils.concat("ExtractExif failure for ", imagePath,
                                                    " because ", e.getMessage()));
                                        }
                                    }
                                }

                                if (projectionFound) {
                                    int orientation = SphericalMetadataUtil.readOrientation(imagePath, imageMimeType);
                                    String layout = null;
                                    // Layout follows projection. An equirectangular image that is
                                    // exactly square and nonzero is 3DTB and any other
                                    // equirectangular image 2D; VR180 is 3DLR. For example, 5760
                                    // by 5760 gives 3DTB and 5760 by 2880 gives 2D.
                                    if ("EQUIRECTANGULAR".equalsIgnoreCase(projectionFormat)) {
                                        layout = imageWidth != 0 && imageWidth == imageHeight ? "3DTB" : "2D";
                                    } else if ("VR180".equalsIgnoreCase(projectionFormat)) {
                                        layout = "3DLR";
                                    }
                                    if (layout != null) {
                                        boolean hasEmbeddedAudio = audioMime != null && !audioMime.isEmpty();
                                        currentExifInfo = new ExifInfo();
                                        currentExifInfo.projection = projectionFormat;
                                        currentExifInfo.format = layout;
                                        currentExifInfo.orientation = orientation;
                                        currentExifInfo.hasEmbeddedAudio = hasEmbeddedAudio;
                                    }
                                }

                                if (currentExifInfo == null) {
                                    // Guess the layout from the file location and the image dimensions
                                    int orientation = SphericalMetadataUtil.readOrientation(imagePath, imageMimeType);
                                    String lowerPath = imagePath.toLowerCase();
                                    ImageLayout imageLayout;
                                    // An image under oculus/360photos/ or ending in .vr.jpg takes
                                    // the equirectangular branch. So does one that is not a
                                    // screenshot, has both dimensions, and matches a shape: square
                                    // with sides of at least 2048; width 6 or 12 times height with
                                    // height at least 1024; height 6 or 12 times width with width
                                    // at least 1024; or width 4 times height with width at least
                                    // 1024. So 4096 by 4096 becomes equirectangular 3DTB, 6144 by
                                    // 1024 equirectangular 2D, and 4000 by 3000 stays plain.
                                    if (!lowerPath.contains("oculus/360photos/") && !lowerPath.endsWith(".vr.jpg")
                                            && (imageWidth == 0 || imageHeight == 0 || lowerPath.contains("oculus/screenshots")
                                            || (imageWidth != imageHeight || imageWidth < 2048)
                                            && (imageWidth != imageHeight * 12 && imageWidth != imageHeight * 6 || imageHeight < 1024)
                                            && ((imageHeight != imageWidth * 12 && imageHeight != imageWidth * 6 || imageWidth < 1024)
                                            && (imageWidth != imageHeight * 4 || imageWidth < 1024)))) {
                                        imageLayout = new ImageLayout(0);
                                    } else {
                                        String layoutFormat = imageWidth != 0 && imageWidth == imageHeight ? "3DTB" : "2D";
                                        imageLayout = new ImageLayout(0);
                                        imageLayout.projection = "EQUIRECTANGULAR";
                                        imageLayout.format = layoutFormat;
                                    }
                                    // imageLayout.format ends as 3DTB for a nonzero square image
                                    // and 2D otherwise in the else branch, which also carries the
                                    // equirectangular projection into the ExifInfo.
                                    imageLayout.orientation = orientation;
                                    String layoutFormat = imageLayout.format;
                                    currentExifInfo = new ExifInfo();
                                    currentExifInfo.projection = imageLayout.projection;
                                    currentExifInfo.format = layoutFormat;
                                    currentExifInfo.orientation = orientation;
                                    currentExifInfo.hasEmbeddedAudio = false;
                                }

                                // The result is cached as MediaInfo flags, so the next load of
                                // this path takes the cached branch above. VR180 and
                                // equirectangular exclude each other, 3DTB counts as stereo just
                                // as 3D and 3DLR do, and images never set full side by side or
                                // multi view.
                                String detectedProjection = currentExifInfo.projection;
                                boolean hasSphericalProjection = detectedProjection != null && (detectedProjection.equalsIgnoreCase(
                                        "EQUIRECTANGULAR") || detectedProjection.equalsIgnoreCase("VR180"));
                                boolean isEquirectangular = hasSphericalProjection && (detectedProjection == null ||
                                        !detectedProjection.equalsIgnoreCase("VR180"));
                                boolean isVr180 = detectedProjection != null && detectedProjection.equalsIgnoreCase("VR180");
                                String detectedFormat = currentExifInfo.format;
                                boolean isTopAndBottom = "3DTB".equalsIgnoreCase(detectedFormat);
                                boolean isStereo = "3D".equalsIgnoreCase(detectedFormat) || "3DLR".equalsIgnoreCase(detectedFormat) ||
                                        isTopAndBottom;
                                int orientation = currentExifInfo.orientation;
                                boolean hasEmbeddedAudio = currentExifInfo.hasEmbeddedAudio;
                                MediaInfo imageInfo = new MediaInfo();
                                imageInfo.type = MediaType.IMAGE;
                                imageInfo.isEquirectangular = isEquirectangular;
                                imageInfo.isVr180 = isVr180;
                                imageInfo.isStereo = isStereo;
                                imageInfo.isFullSideBySide = false;
                                imageInfo.isMultiView = false;
                                imageInfo.isTopAndBottom = isTopAndBottom;
                                imageInfo.orientation = orientation;
                                imageInfo.hasEmbeddedAudio = hasEmbeddedAudio;
                                CachedMetadataManager.instance.putMetadata(imageInfo, imagePath);
                            }
                        }
                    }
                }
                // Builds the ExifInfo for the fixed formats chosen by the camera or spatial-camera
                // checks, with no projection, orientation 0 and no audio.
                if (mediaFormat != null) {
                    currentExifInfo = new ExifInfo();
                    currentExifInfo.projection = null;
                    currentExifInfo.format = mediaFormat;
                    currentExifInfo.orientation = 0;
                    currentExifInfo.hasEmbeddedAudio = false;
                }
            }
            // Also stored when null, so an image without a file is examined again on the next
            // load.
            this.exifInfo = currentExifInfo;
        }
        // Extraction uses the EXIF info just derived or already held. It rereads and decodes the
        // image on every call with loadAudioPath true, although the audio file is written only
        // when absent.
        if (loadAudioPath && currentExifInfo != null && currentExifInfo.hasEmbeddedAudio) {
            String mediaPath = this.path;
            byte[] jpegXmpAudio = null;
            AbstractCollection<byte[]> segments = CompatUtils.newArrayList();
            int totalLength = 0;
            // The audio is stored base64-encoded in the XMP data of the JPEG's APP1 segments
            try (FileInputStream fileStream = new FileInputStream(mediaPath);
                 InputStream inputStream = new BufferedInputStream(fileStream)) {
                boolean audioStarted = false;
                readLoop:
                while (true) {
                    // Scans byte by byte for an APP1 marker, 0xFF followed by 0xE1, and reads each
                    // such segment with readSegment; a segment without the expected signature
                    // comes back null and is skipped.
                    int read = inputStream.read();
                    if (read == -1) {
                        break;
                    }
                    if (read == 255 && inputStream.read() == 225) {
                        byte[] segment = SphericalMetadataUtil.readSegment(inputStream, SphericalMetadataUtil.SEGMENT_SIGNATURE);
                        if (segment == null) {
                            continue;
                        }
                        // Until the start marker is seen, a segment contributes only the bytes
                        // after that marker, and a segment without it is dropped. A match counts
                        // only when markerIndex is above 0.
                        if (!audioStarted) {
                            byte[] startMarker = SphericalMetadataUtil.AUDIO_START_MARKER;
                            int markerIndex = -1;
                            startSearch:
                            for (int i = 0; i < segment.length - startMarker.length + 1; i++) {
                                for (int j = 0; j < startMarker.length; j++) {
                                    if (segment[i + j] != startMarker[j]) {
                                        continue startSearch;
                                    }
                                }
                                markerIndex = i;
                                break;
                            }
                            if (markerIndex > 0) {
                                byte[] chunk = Arrays.copyOfRange(segment, markerIndex + startMarker.length, segment.length);
                                segments.add(chunk);
                                totalLength += chunk.length;
                                audioStarted = true;
                            }
                            continue;
                        }
                        // Once started, each further segment contributes its payload from
                        // SEGMENT_PAYLOAD_OFFSET. The segment holding the end marker contributes
                        // only up to the marker and ends the scan. If the file ends with no end
                        // marker, everything gathered so far is still decoded.
                        byte[] endMarker = SphericalMetadataUtil.AUDIO_END_MARKER;
                        int markerIndex = -1;
                        endSearch:
                        for (int i = 0; i < segment.length - endMarker.length + 1; i++) {
                            for (int j = 0; j < endMarker.length; j++) {
                                if (segment[i + j] != endMarker[j]) {
                                    continue endSearch;
                                }
                            }
                            markerIndex = i;
                            break;
                        }
                        if (markerIndex > 0) {
                            byte[] chunk = Arrays.copyOfRange(segment, SphericalMetadataUtil.SEGMENT_PAYLOAD_OFFSET, markerIndex);
                            segments.add(chunk);
                            totalLength += chunk.length;
                            break readLoop;
                        }
                        byte[] chunk = Arrays.copyOfRange(segment, SphericalMetadataUtil.SEGMENT_PAYLOAD_OFFSET, segment.length);
                        segments.add(chunk);
                        totalLength += chunk.length;
                    }
                }
                // The chunks are joined in file order into one buffer, which the decoder then
                // reuses in place for the 6-bit values.
                byte[] encoded = new byte[totalLength];
                int copyOffset = 0;
                for (byte[] chunk : segments) {
                    int length = chunk.length;
                    System.arraycopy(chunk, 0, encoded, copyOffset, length);
                    copyOffset += length;
                }
                // Base64 decoding
                int validCount = 0;
                // Table entries of 0 or more are kept as 6-bit values and packed toward the front.
                // An entry of -1 aborts with an exception, and other negative entries are skipped.
                for (int i = 0; i < totalLength; i++) {
                    byte value = Base64Table.DECODE_TABLE[encoded[i]];
                    if (value >= 0) {
                        encoded[validCount] = value;
                        validCount++;
                    } else if (value == -1) {
                        throw CompatUtils.exceptionWithMessage("Invalid base 64 string");
                    }
                }
                while (validCount > 0 && encoded[validCount - 1] == -3) {
                    validCount--;
                }
                // Every four 6-bit values give three bytes, and leftovers give fewer: 8 values
                // yield 6 bytes, and 10 values yield 7, six from the main loop plus one from the
                // tail step after it.
                int decodedLength = validCount * 3 / 4;
                byte[] decoded = new byte[decodedLength];
                int outIndex = 0;
                int inIndex = 0;
                // Each step turns four 6-bit values into three bytes. The first byte takes the
                // first value shifted up 2 and the top 2 bits of the second; the next takes the
                // second's low 4 bits and the third's top 4; the last takes the third's low 2 bits
                // and all of the fourth.
                for (; outIndex < decodedLength - 2; outIndex += 3) {
                    CompatUtils.storeCombined(encoded[inIndex] << 2 & 0xff, decoded, encoded[inIndex + 1] >>> 4 & 3, outIndex);
                    CompatUtils.storeCombined(encoded[inIndex + 1] << 4 & 0xff, decoded, encoded[inIndex + 2] >>> 2 & 0xf, outIndex + 1);
                    CompatUtils.storeCombined(encoded[inIndex + 2] << 6 & 0xff, decoded, encoded[inIndex + 3] & 0x3f, outIndex + 2);
                    inIndex += 4;
                }
                // The tail steps write the one or two bytes left over when the decoded length is
                // not a multiple of three.
                if (outIndex < decodedLength) {
                    CompatUtils.storeCombined(encoded[inIndex] << 2 & 0xff, decoded, encoded[inIndex + 1] >>> 4 & 3, outIndex);
                }
                if (++outIndex < decodedLength) {
                    CompatUtils.storeCombined(encoded[inIndex + 2] >>> 2 & 0xf, decoded, encoded[inIndex + 1] << 4 & 0xff, outIndex);
                }
                // A read or decode failure caught here is logged and leaves the audio bytes null,
                // which clears audioPath below.
                jpegXmpAudio = decoded;
            } catch (Exception e) {
                Log.e("LocalMediaManager", "getJPEGXMPAudio error ", e);
            }
            Context audioContext = this.context;
            long stableId = this.getStableId();
            // The cache file name comes from the stable id, for example audio_21474836490.mp4, so
            // the same item maps to the same file on every call.
            String audioFileName = CoreUtils.appendAndBuild(".mp4", BooleanUtils.newStringBuilder("audio_").append(stableId));
            String savedAudioPath = null;
            if (audioContext != null && jpegXmpAudio != null && audioFileName != null) {
                OutputStream outputstream = null;
                try {
                    File audioFile = CompatUtils.newFile(audioContext.getCacheDir(), audioFileName);
                    // An existing file is reused as it is and its path recorded; only a new file
                    // is written, in 4096-byte pieces from the decoded bytes. The output stream is
                    // closed in the finally block, and an error while closing is ignored.
                    if (!audioFile.exists()) {
                        byte[] buffer = new byte[4096];
                        InputStream inputstream = new ByteArrayInputStream(jpegXmpAudio);
                        outputstream = new FileOutputStream(audioFile);
                        while (true) {
                            int bytesRead = inputstream.read(buffer);
                            if (bytesRead <= 0) {
                                break;
                            }
                            outputstream.write(buffer, 0, bytesRead);
                        }
                    }
                    savedAudioPath = audioFile.toString();
                } catch (Exception e) {
                    LogUtils.logException("Error saving content:", audioFileName, "LocalMediaManager", e);
                } finally {
                    if (outputstream != null) {
                        try {
                            outputstream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            // audioPath is overwritten by each extraction and becomes null when decoding or saving
            // failed; toJson then requests hydration again for a local item.
            this.audioPath = savedAudioPath;
        }
    }
}
