/*
 * Rebuilds a media item from JSON and deletes its local file and MediaStore row, reporting the
 * outcome through a React Native Promise. The JSON is parsed into typed values and passed to
 * MediaItemFactory.createMediaItem. The promise is resolved with null once the file itself is
 * deleted, even if the MediaStore row remains. If the item cannot be built, is not local, has no
 * path, the file is absent or its delete fails, the promise is rejected with an IOException.
 * Malformed JSON throws out of run and leaves the promise unsettled.
 */
package app.core;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.facebook.react.bridge.Promise;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteMediaTask implements Runnable {
    /**
     * JSON text of one item; the keys type, name, mimeType and source are required, because
     * getString throws when any of them is missing.
     */
    public final String itemJson;
    /**
     * Settled at most once, at the end of run; a JSON error leaves it pending.
     */
    public final Promise promise;

    public DeleteMediaTask(String json, Promise pr) {
        this.itemJson = json;
        this.promise = pr;
    }

    @Override
    public void run() {
        String json = this.itemJson;
        Promise promise = this.promise;
        String str = MediaConstants2.logTag;
        Integer audioChannelCount = null;
        String audioCodecMimeType = null;
        MediaType mediaType;
        String name;
        String path;
        String remoteFileId;
        String downloadUrl;
        String mimeType;
        String videoCodecMimeType;
        long size;
        long dateAdded;
        String source;
        boolean requiresHydration;
        int thumbOrientation;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String typeStr = jsonObject.getString("type");
            // Type matching ignores case against each enum's toString, so "video" selects VIDEO;
            // any unmatched string, including an empty one, falls through to UNKNOWN.
            if (MediaType.VIDEO.toString().equalsIgnoreCase(typeStr)) {
                mediaType = MediaType.VIDEO;
            } else if (MediaType.IMAGE.toString().equalsIgnoreCase(typeStr)) {
                mediaType = MediaType.IMAGE;
            } else if (MediaType.FOLDER.toString().equalsIgnoreCase(typeStr)) {
                mediaType = MediaType.FOLDER;
            } else if (MediaType.THREEDMODEL.toString().equalsIgnoreCase(typeStr)) {
                mediaType = MediaType.THREEDMODEL;
            } else if (MediaType.UNCATEGORIZED.toString().equalsIgnoreCase(typeStr)) {
                mediaType = MediaType.UNCATEGORIZED;
            } else {
                mediaType = MediaType.UNKNOWN;
            }
            name = jsonObject.getString("name");
            // optString yields "" rather than null for a missing key, so an absent path becomes ""
            // and is later rejected by the isEmpty check.
            path = jsonObject.optString("path");
            remoteFileId = jsonObject.optString("remoteFileId");
            downloadUrl = jsonObject.optString("downloadUrl");
            mimeType = jsonObject.getString("mimeType");
            videoCodecMimeType = jsonObject.optString("videoCodecMimeType");
            // The audio fields are only filled when their keys exist, so null keeps "absent"
            // distinct from "" or 0.
            if (jsonObject.has("audioCodecMimeType")) {
                audioCodecMimeType = jsonObject.optString("audioCodecMimeType");
            }
            if (jsonObject.has("audioChannelCount")) {
                audioChannelCount = Integer.valueOf(jsonObject.optInt("audioChannelCount"));
            }
            // Missing size and date both default to 0; with both 0 the factory returns null and
            // the promise is rejected.
            size = jsonObject.optLong("size");
            dateAdded = jsonObject.optLong("date");
            source = jsonObject.getString("source");
            requiresHydration = jsonObject.optBoolean("requiresHydration");
            // An absent thumbOrientation becomes Integer.MAX_VALUE instead of 0.
            thumbOrientation = jsonObject.optInt("thumbOrientation", Integer.MAX_VALUE);
        } catch (JSONException e) {
            throw AccessibilityHelper.newLogException("Invalid item json : ", json);
        }
        // Fields not carried by the JSON (thumb path, XMP data, coordinates, durations,
        // dimensions, MediaStore id) are passed as null or 0, and isPrivate is false; the result
        // is null when the factory's validation fails.
        LocalMediaItem mediaItem = MediaItemFactory.createMediaItem(MediaConstants2.appContext, mediaType, audioChannelCount, audioCodecMimeType, downloadUrl, path, mimeType, name, remoteFileId, source, null, videoCodecMimeType, null, 0.0D, 0.0D, 0, 0, 0, 0, thumbOrientation, 0, dateAdded, size, false, requiresHydration);
        String itemPath = mediaItem != null ? mediaItem.path : null;
        String errorMessage;
        if (mediaItem != null && mediaItem.isLocal() && itemPath != null && !itemPath.isEmpty()) {
            File file = ObjectFactories.newFile(itemPath);
            if (file.exists()) {
                if (file.delete()) {
                    boolean entryDeleted = false;
                    try {
                        // The row is matched by its _data column equal to the item path on the
                        // external files volume; a non-zero deleted-row count means the entry was
                        // removed.
                        Uri uri = MediaStore.Files.getContentUri("external");
                        entryDeleted = mediaItem.contentResolver.delete(uri, "_data=?", new String[]{mediaItem.path}) != 0;
                    } catch (Exception e) {
                        Log.e("LocalMediaManager", "Error deleting media", e);
                    }
                    // A leftover MediaStore row is only logged, because the file on disk is
                    // already gone.
                    if (!entryDeleted) {
                        LogUtils.error("File failed to delete media store entry for path:", itemPath, "LocalMediaManager");
                    }
                    promise.resolve(null);
                    return;
                }
                errorMessage = BooleanUtils.buildMessage("File failed to delete for path:", itemPath).toString();
            } else {
                errorMessage = "Failed to get a valid file for delete operation";
            }
        } else {
            errorMessage = "Failed to get a valid file for delete operation";
        }
        // The specific reason goes only to the log; the caller always receives the same generic
        // "Error deleting file" rejection.
        Log.e("LocalMediaManager", errorMessage);
        promise.reject(CompatUtils.newIOException("Error deleting file"));
    }
}
