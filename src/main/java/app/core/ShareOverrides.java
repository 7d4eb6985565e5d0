package app.core;

import org.json.JSONObject;

// What a share of a link shows instead of the attachment's own values
public final class ShareOverrides {
    public final String sharedUrl;
    public final String thumbnailUrl;
    public final String title;
    public final String mediaLinkType;

    public ShareOverrides(JSONObject json) {
        this.sharedUrl = json.optString("sharedUrl", null);
        this.thumbnailUrl = json.optString("thumbnailUrl", null);
        this.title = json.optString("title", null);
        this.mediaLinkType = json.optString("mediaLinkType", null);
    }
}
