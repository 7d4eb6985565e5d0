package app.core;

/**
 * One row of source_item_keys: a file path and the source item key of the media it holds.
 */
public final class MediaCacheKey {
    public final String filepath;
    public final String sourceItemKey;

    public MediaCacheKey(String filepath, String sourceItemKey) {
        this.filepath = filepath;
        this.sourceItemKey = sourceItemKey;
    }
}
