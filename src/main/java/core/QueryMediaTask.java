package core;

import app.core.LocalMediaItem;
import app.core.MediaQuery;
import app.core.MediaQueryRequest;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.LocalMediaModule;

import org.json.JSONArray;

/**
 * Runs a media query given as JSON; resolves the JSON array of the items found. A query without
 * a media type is rejected.
 */
public final class QueryMediaTask implements Runnable {
    public final Promise promise;
    public final LocalMediaModule module;
    public final String queryJson;

    public QueryMediaTask(Promise promise, LocalMediaModule module, String queryJson) {
        this.promise = promise;
        this.module = module;
        this.queryJson = queryJson;
    }

    @Override
    public final void run() {
        try {
            // Items come with their file metadata (codecs, stereo, thumbnails), as the query's
            // skipThumbnailGeneration and waitForHashes options imply.
            MediaQuery query = MediaQuery.fromJson(queryJson);
            query.includeMetadata = true;
            MediaQueryRequest request = query.build();
            if (request == null) {
                promise.reject("INVALID_QUERY", "Media Query need to contain at least one type");
                return;
            }
            JSONArray items = new JSONArray();
            for (LocalMediaItem item : MediaConstants.query(module.mediaManager.context, request)) {
                items.put(item.toJson());
            }
            promise.resolve(items.toString());
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
