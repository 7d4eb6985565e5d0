package app.core;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A share request from JS, parsed from JSON: one media attachment, a list of them, or a link
 * (linkAttachment.url or overrides.sharedUrl), with the source panel and share overrides.
 * An object that fails to parse, or holds none of these, has parsed false.
 */
public final class ShareObject {
    public final Context context;
    public final String tabId;
    public final String session;
    public final DownloadManager downloadManager;
    public final File previewFile;
    public boolean parsed;
    public String source;
    public MediaAttachment mediaAttachment;
    public List<MediaAttachment> mediaAttachments;
    public LinkAttachment linkAttachment;
    public ShareOverrides overrides;
    public Boolean originallyCloudMedia;
    public Uri generatedThumbnailUri;

    public ShareObject(Context context, String json, String tabId, String session) {
        this.context = context;
        this.tabId = tabId;
        this.session = session;
        this.downloadManager = context.getSystemService(DownloadManager.class);
        this.previewFile = new File(new File(context.getExternalFilesDir(null), ".share_temp"), "share_media_temp_preview.png");
        try {
            JSONObject object = new JSONObject(json);
            source = object.optString("source", null);
            JSONObject single = object.optJSONObject("mediaAttachment");
            if (single != null) {
                mediaAttachment = new MediaAttachment(single);
            }
            JSONArray list = object.optJSONArray("mediaAttachments");
            if (list != null) {
                mediaAttachments = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    mediaAttachments.add(new MediaAttachment(list.getJSONObject(i)));
                }
            }
            JSONObject link = object.optJSONObject("linkAttachment");
            if (link != null) {
                linkAttachment = new LinkAttachment(link.optString("url", null));
            }
            JSONObject override = object.optJSONObject("overrides");
            if (override != null) {
                overrides = new ShareOverrides(override);
            }
            if (object.has("originallyCloudMedia")) {
                originallyCloudMedia = object.getBoolean("originallyCloudMedia");
            }
            parsed = mediaAttachment != null || mediaAttachments != null || linkAttachment != null
                    || (overrides != null && overrides.sharedUrl != null);
        } catch (JSONException e) {
            logEvent(this, "uss_migrate_to_anss_parse_failed", String.valueOf(e.getMessage()));
        }
    }

    public final String getMimeType() {
        if (mediaAttachments != null) {
            return getCommonMimeType(mediaAttachments);
        }
        if (mediaAttachment != null) {
            return mediaAttachment.mimeType;
        }
        return "text/plain";
    }

    // The library keys of the shared items, comma separated
    public final String getSourceItemKeys() {
        StringBuilder keys = new StringBuilder();
        for (MediaAttachment attachment : attachments()) {
            if (attachment.sourceItemKey != null) {
                keys.append(keys.length() == 0 ? "" : ",").append(attachment.sourceItemKey);
            }
        }
        return keys.toString();
    }

    private List<MediaAttachment> attachments() {
        List<MediaAttachment> all = new ArrayList<>();
        if (mediaAttachments != null) {
            all.addAll(mediaAttachments);
        } else if (mediaAttachment != null) {
            all.add(mediaAttachment);
        }
        return all;
    }

    @Override
    public final String toString() {
        return "ShareObject(source=" + source + ", tabId=" + tabId + ", mimeType=" + getMimeType()
                + ", items=" + attachments().size() + ", link=" + (linkAttachment != null ? linkAttachment.url : null) + ")";
    }

    public static Uri getShareableUri(ShareObject shareObject, File file) {
        if (!file.exists()) {
            return null;
        }
        return FileProvider.getUriForFile(shareObject.context, shareObject.context.getPackageName() + ".fileprovider", file);
    }

    public static Intent createSendIntent(ShareObject shareObject) {
        return createSingleSendIntent(shareObject, shareObject.mediaAttachment.mimeType);
    }

    public static Intent createVideoSendIntent(ShareObject shareObject) {
        return createSingleSendIntent(shareObject, shareObject.mediaAttachment.mimeType);
    }

    // A chooser over one SEND of the attachment's file, readable through its ClipData grant
    private static Intent createSingleSendIntent(ShareObject shareObject, String mimeType) {
        String path = shareObject.mediaAttachment.path;
        Uri uri = path == null ? null : getShareableUri(shareObject, new File(path));
        if (uri == null) {
            logEvent(shareObject, "uss_migrate_to_anss_parse_failed", "failed to resolve URI for: " + path);
            return null;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .setType(mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send.setClipData(ClipData.newRawUri("null", uri));
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        addMediaSyncKeys(chooser, shareObject);
        return chooser;
    }

    // All the same type gives it, the same kind gives kind/*, else */*
    public static String getCommonMimeType(List mediaAttachments) {
        String common = null;
        for (MediaAttachment attachment : (List<MediaAttachment>) mediaAttachments) {
            String mime = attachment.mimeType;
            if (common == null || common.equals(mime)) {
                common = mime;
            } else if (common.substring(0, common.indexOf('/')).equals(mime.substring(0, mime.indexOf('/')))) {
                common = common.substring(0, common.indexOf('/')) + "/*";
            } else {
                return "*/*";
            }
        }
        return common != null ? common : "*/*";
    }

    // Tells the camera app's media sync which library items are being shared
    public static void addMediaSyncKeys(Intent intent, ShareObject shareObject) {
        String keys = shareObject.getSourceItemKeys();
        if (!keys.isEmpty()) {
            intent.putExtra("MEDIA_SYNC_KEYS", keys);
        }
    }

    public static void logEvent(ShareObject shareObject, String event, String message) {
        Log.i("ShareObject", event + ": " + message);
        AnalyticsLogger2.log(AnalyticsLogger2.loggerFactory.forContext(shareObject.context), message, shareObject.session, event);
    }
}
