package app.core;

import java.util.Set;

/**
 * A media listing to run: the types (a mask), where, which ids, how many, and in what order.
 */
public final class MediaQueryRequest {
    public String queryId;
    public int mediaType;
    public int maxSize;
    public String index;
    public Integer sortOrder;
    public boolean ascending;
    public String filters;
    public int depth;
    public int depthLimit;
    public int depthSize;
    public int deviceId;
    public String mediaId;
    public boolean waitForHashes;
    public boolean skipThumbnailGeneration;
    public boolean shouldOmitThumbPath;
    /** Whether each item's file metadata is read too. */
    public boolean includeMetadata;
    public Set<Long> ids;
    public String path;
}
