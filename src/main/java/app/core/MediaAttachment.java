package app.core;

import org.json.JSONObject;

// One media item of a share: IMAGE or VIDEO, its file, MIME type and the library key it came from
public final class MediaAttachment {
    public final String mediaType;
    public final String path;
    public final String mimeType;
    public final String sourceItemKey;

    public MediaAttachment(JSONObject json) {
        this.mediaType = json.optString("mediaType", null);
        this.path = json.optString("path", null);
        this.mimeType = json.optString("mimeType", "VIDEO".equals(mediaType) ? "video/mp4" : "image/jpeg");
        this.sourceItemKey = json.optString("sourceItemKey", null);
    }
}
