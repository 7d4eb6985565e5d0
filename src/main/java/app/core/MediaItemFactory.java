/*
 * Validates loose field values and builds a LocalMediaItem from them, returning null with a log
 * line when a check fails. After copying the fields, it derives a parent folder and an id key from
 * the path, remote id or name. For local videos it reads an optional sidecar .txt file of JSON to
 * fill the title and stereo layout. The Context and its ContentResolver are attached last;
 * DeleteMediaTask relies on that resolver to remove MediaStore rows.
 */
package app.core;

import core.MediaConstants;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public abstract class MediaItemFactory {
    public static LocalMediaItem createMediaItem(Context context, MediaType mediaType, Integer audioChannelCount, String audioCodecMimeType, String downloadUrl, String filePath, String mimeType, String name, String remoteFileId, String source, String thumbPath, String videoCodecMimeType, String xmpData, double latitude, double longitude, int durationMillis, int durationSeconds, int width, int mediaStoreId, int thumbOrientation, int height, long dateAdded, long size, boolean isPrivate, boolean requiresHydration) {
        // Only null fails this check; an empty string passes, so callers such as DeleteMediaTask,
        // which pass "" for missing values, are not stopped here.
        if (filePath == null && remoteFileId == null) {
            String str = MediaConstants2.logTag;
            Log.e("LocalMediaManager", "Either FilePath or mRemoteFileId must be supplied to build a media item.");
            return null;
        }
        if (mimeType == null) {
            String str2 = MediaConstants2.logTag;
            Log.e("LocalMediaManager", "MimeType is mandatory to build a media item.");
            return null;
        }
        // Either value alone is enough; the item is refused only when both are 0.
        if (size == 0 && dateAdded == 0) {
            String str3 = MediaConstants2.logTag;
            Log.e("LocalMediaManager", "FileSize or DateAdded (timestamp) is mandatory to build a media item id.");
            return null;
        }
        LocalMediaItem localMediaItem = new LocalMediaItem();
        localMediaItem.mediaType = mediaType;
        localMediaItem.path = filePath;
        localMediaItem.mediaStoreId = mediaStoreId;
        localMediaItem.thumbPath = thumbPath;
        localMediaItem.remoteFileId = remoteFileId;
        localMediaItem.fileName = name;
        localMediaItem.date = dateAdded;
        localMediaItem.duration = durationSeconds;
        localMediaItem.durationMillis = durationMillis;
        localMediaItem.size = size;
        localMediaItem.height = height;
        localMediaItem.width = width;
        localMediaItem.mimeType = mimeType;
        localMediaItem.videoCodecMimeType = videoCodecMimeType;
        localMediaItem.audioCodecMimeType = audioCodecMimeType;
        localMediaItem.audioChannelCount = audioChannelCount;
        localMediaItem.source = source;
        localMediaItem.downloadUrl = downloadUrl;
        localMediaItem.latitude = latitude;
        localMediaItem.longitude = longitude;
        localMediaItem.isPrivate = isPrivate;
        boolean isLocal = localMediaItem.isLocal();
        // parentFolder is computed only when isLocal() holds and is null otherwise.
        localMediaItem.parentFolder = isLocal ? CompatUtils.parentPath(filePath) : null;
        // Local items, and unnamed items of either kind, are keyed by filePath, falling back to
        // remoteFileId; a remote item with a name is keyed by that name, so a remote "a.mp4" with
        // id "r1" is keyed by "a.mp4".
        String itemId = localMediaItem.isLocal() || name == null || name.isEmpty()
                ? (filePath != null ? filePath : remoteFileId)
                : name;
        localMediaItem.itemMetadata = MediaIdGenerator.generateId(mediaType, itemId);
        StereoInfo stereoInfo = null;
        // Every exception inside this block, including a sidecar that is not valid JSON, is
        // swallowed and leaves stereoInfo null.
        if (localMediaItem.isLocal() && localMediaItem.mediaType == MediaType.VIDEO) {
            try {
                // Optional metadata file next to the video: same name with a .txt extension
                File contentFile = LogUtils.newFileWithSuffix(AccessibilityHelper.substringBefore(filePath, filePath.lastIndexOf(".")), ".txt");
                int i = MediaConstants.DEFAULT_VERSION;
                if (contentFile.exists()) {
                    StringBuilder builder = CompatUtils.newStringBuilder();
                    // Lines are concatenated without separators; a read error keeps the partial
                    // text, which may then fail to parse and be swallowed by the outer catch.
                    try (FileInputStream fileInputStream = new FileInputStream(contentFile);
                         BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream))) {
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                    } catch (Exception ignored) {
                        // keep whatever was read before the failure
                    }
                    String fileData = builder.toString();
                    // An empty sidecar yields no StereoInfo at all.
                    if (fileData != null && !fileData.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(fileData);
                        String mode = null;
                        String stereoTitle = null;
                        String title = jsonObject.optString("title", null);
                        if (title != null) {
                            stereoTitle = title;
                        }
                        // The format is matched ignoring case and mapped to upper case, so "3dlr"
                        // becomes "3DLR"; an unrecognised value leaves layout null, but a
                        // StereoInfo is still created.
                        String layout = jsonObject.optString("format", null);
                        if (layout != null) {
                            if (layout.equalsIgnoreCase("2d")) {
                                mode = "2D";
                            } else if (layout.equalsIgnoreCase("3d")) {
                                mode = "3D";
                            } else if (layout.equalsIgnoreCase("3dlr")) {
                                mode = "3DLR";
                            } else if (layout.equalsIgnoreCase("3dlrf")) {
                                mode = "3DLRF";
                            } else if (layout.equalsIgnoreCase("3dtb")) {
                                mode = "3DTB";
                            } else if (layout.equalsIgnoreCase("3dtbf")) {
                                mode = "3DTBF";
                            }
                        }
                        StereoInfo stereoInfoCreate = new StereoInfo();
                        stereoInfoCreate.title = stereoTitle;
                        stereoInfoCreate.layout = mode;
                        stereoInfo = stereoInfoCreate;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // This stays null unless a non-empty sidecar was parsed.
        localMediaItem.xmpInfo = stereoInfo;
        localMediaItem.xmpData = xmpData;
        localMediaItem.requiresHydration = requiresHydration;
        localMediaItem.thumbOrientation = thumbOrientation;
        localMediaItem.context = context;
        // The context must be non-null here, or this call throws a NullPointerException after all
        // validation has passed.
        localMediaItem.contentResolver = context.getContentResolver();
        return localMediaItem;
    }
}
