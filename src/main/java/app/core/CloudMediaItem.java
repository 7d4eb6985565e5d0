package app.core;

import org.json.JSONObject;

/**
 * A cloud media item as the scrub sync reads it from a listing page node.
 */
public final class CloudMediaItem extends CloudMediaEntry {
    public CloudMediaItem(String id, String key, String appId, String videoUrl, String imageUrl, String thumbnailUrl,
            Integer sizeBytes, int width, int height, long createdTime) {
        super(id, key, appId, videoUrl, imageUrl, thumbnailUrl, sizeBytes, width, height, createdTime);
    }

    /** The item of a node; null without an id or a source item key. */
    public static CloudMediaItem fromJson(JSONObject node) {
        String id = node.optString("id");
        String key = node.optString("source_item_key");
        if (id.isEmpty() || key.isEmpty()) {
            return null;
        }
        return new CloudMediaItem(id, key, optText(node, "app_id"), optText(node, "video_url"), optText(node, "image_url"),
                optText(node, "thumbnail_url"), node.has("size") ? Integer.valueOf(node.optInt("size")) : null,
                node.optInt("width"), node.optInt("height"), node.optLong("created_time"));
    }

    private static String optText(JSONObject node, String name) {
        return node.isNull(name) ? null : node.optString(name, null);
    }
}
