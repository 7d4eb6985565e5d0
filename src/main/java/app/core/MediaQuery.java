/*
 * Describes a media lookup: fromJson parses a JSON request string into the public fields, and
 * build or toRequest validates them and copies them into a MediaQueryRequest. toRequest returns
 * the request but also writes defaults back into this object, so maxSize and depthLimit can change
 * after a call. build is toRequest plus the includeMetadata flag.
 */
package app.core;

import android.util.Log;

import java.util.Set;

import org.json.JSONObject;

public final class MediaQuery {
    public boolean ascending;
    public boolean waitForHashes;
    public boolean skipThumbnailGeneration;
    public int depth;
    public int depthLimit;
    public int depthSize;
    public int deviceId;
    public Set<Long> ids;
    public int maxSize;
    public int mediaType;
    public String mediaId;
    public String path;
    public String filters;
    public String index;
    public String queryId;
    public Integer sortOrder;
    public boolean includeMetadata;

    /**
     * Defaults for direct construction; fromJson overrides several of them, notably maxSize
     * becomes 0 and ascending becomes true when their keys are missing.
     */
    public MediaQuery() {
        this.queryId = "";
        this.maxSize = Integer.MAX_VALUE;
        this.index = null;
        this.sortOrder = IntegerValues.DEFAULT;
        this.ascending = false;
        this.filters = "";
        this.path = null;
        this.depth = 0;
        this.depthLimit = 0;
        this.depthSize = 0;
        this.deviceId = 0;
        this.mediaId = "";
        this.waitForHashes = false;
        this.skipThumbnailGeneration = false;
        this.ids = null;
    }

    /**
     * Any exception while parsing, including malformed JSON, is replaced by the one from
     * ExceptionUtils.newException carrying the input string. ids, depthLimit and includeMetadata
     * are never read from the JSON.
     */
    public static MediaQuery fromJson(String str) {
        MediaQuery mediaQuery = new MediaQuery();
        try {
            JSONObject jSONObject = new JSONObject(str);
            mediaQuery.queryId = jSONObject.optString("queryId", "");
            mediaQuery.mediaType = MediaTypes.parse(jSONObject.optString("type", ""));
            mediaQuery.deviceId = jSONObject.optInt("device", 0);
            mediaQuery.path = jSONObject.optString("path", null);
            mediaQuery.depth = jSONObject.optInt("depth", 0);
            mediaQuery.depthSize = jSONObject.optInt("depthsize", 0);
            // A missing size gives 0 here, which toRequest later replaces with 1000.
            mediaQuery.maxSize = jSONObject.optInt("size", 0);
            mediaQuery.index = jSONObject.optString("index", null);
            String optString = jSONObject.optString("sort", "");
            // Matching is case-insensitive; name and any unknown or missing value all map to
            // DEFAULT.
            mediaQuery.sortOrder = optString.equalsIgnoreCase("name") ? IntegerValues.DEFAULT : optString.equalsIgnoreCase("date") ? IntegerValues.DATE_OR_3D : optString.equalsIgnoreCase("size") ? IntegerValues.SIZE : optString.equalsIgnoreCase("duration") ? IntegerValues.VIDEO_OR_DURATION : IntegerValues.DEFAULT;
            // The order key wins; asc is consulted only when order is absent, and true is the
            // final fallback.
            mediaQuery.ascending = jSONObject.optBoolean("order", jSONObject.optBoolean("asc", true));
            mediaQuery.filters = jSONObject.optString("filters", "");
            mediaQuery.mediaId = jSONObject.optString("mediaId", "");
            mediaQuery.waitForHashes = jSONObject.optBoolean("waitForHashes", false);
            mediaQuery.skipThumbnailGeneration = jSONObject.optBoolean("skipThumbnailGeneration", false);
            return mediaQuery;
        } catch (Exception unused) {
            throw ExceptionUtils.newException("Invalid query json : ", str);
        }
    }

    /** The media type mask, under the name the scrub sync uses. */
    public final int getTypeMask() {
        return mediaType;
    }

    public final void setTypeMask(int typeMask) {
        this.mediaType = typeMask;
    }

    /**
     * Returns null whenever toRequest does; includeMetadata is copied only here, never by
     * toRequest.
     */
    public final MediaQueryRequest build() {
        MediaQueryRequest request = toRequest();
        if (request != null) {
            request.includeMetadata = includeMetadata;
        }
        return request;
    }

    public final MediaQueryRequest toRequest() {
        int mediaType = this.mediaType;
        // A zero mask means no media type was selected, so no request is built and null is
        // returned after logging.
        if (mediaType == 0) {
            Log.e("LocalMediaManager", "Media Query need to contain at least one type");
            return null;
        }
        int i = this.maxSize;
        // Non-positive sizes fall back to 1000, and the fallback is stored on this object as well.
        if (i <= 0) {
            this.maxSize = 1000;
            i = 1000;
        }
        int i2 = this.depth;
        // An unset depthLimit inherits depth: depth 3 with depthLimit 0 yields depthLimit 3, while
        // an explicit nonzero limit is kept.
        if (i2 > 0 && this.depthLimit == 0) {
            this.depthLimit = i2;
        }
        MediaQueryRequest request = new MediaQueryRequest();
        request.queryId = this.queryId;
        request.mediaType = mediaType;
        request.maxSize = i;
        request.index = this.index;
        request.sortOrder = this.sortOrder;
        request.ascending = this.ascending;
        request.filters = this.filters;
        request.depth = i2;
        request.depthLimit = this.depthLimit;
        request.depthSize = this.depthSize;
        request.deviceId = this.deviceId;
        request.mediaId = this.mediaId;
        request.waitForHashes = this.waitForHashes;
        request.skipThumbnailGeneration = this.skipThumbnailGeneration;
        // The request shares this Set by reference, so later changes to it are visible through
        // both objects.
        request.ids = this.ids;
        String path = this.path;
        // Local paths are normalized: the file:// scheme is stripped and a leading slash ensured
        if (this.deviceId == 0 && path != null) {
            if (path.toLowerCase().startsWith("file://")) {
                path = path.substring(7, path.length());
            }
            if (!path.startsWith("*") && !path.startsWith("/")) {
                path = BooleanUtils.concat("/", path).toString();
            }
        }
        request.path = path;
        return request;
    }
}
