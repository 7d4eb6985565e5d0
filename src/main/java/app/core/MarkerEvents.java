package app.core;

import android.util.LruCache;

/**
 * Writes an image request's fields into its marker and counts the loads of each image.
 * INSTANCE and instance are the one shared object.
 */
public final class MarkerEvents {
    public static final MarkerEvents INSTANCE = new MarkerEvents();
    public static final MarkerEvents instance = INSTANCE;

    /** Loads that ended, by image key, for requests whose listener took the end. */
    public final LruCache<String, Long> endedLoads = new LruCache<>(100);

    private MarkerEvents() {
    }

    /** Annotates the request: its source uri. */
    public static void addRequestInfo(RequestState state, MarkerBuilder builder) {
        ImageRequest request = state.imageRequest;
        if (request != null && request.sourceUri != null) {
            builder.annotate("uri", request.sourceUri.toString());
        }
    }

    public static void addRequestFields(RequestState state, MarkerBuilder builder) {
        addRequestInfo(state, builder);
    }

    /** Annotates how the request stands: rendered, failed, disappeared, released or pending. */
    public static void addRenderInfo(RequestState state, MarkerBuilder builder) {
        String status;
        if (state.finalTime != -1L || state.renderFinalTime != -1L) {
            status = "rendered";
        } else if (state.failure != null || state.failureCause != null || state.loadFailureTime != -1L) {
            status = "failed";
        } else if (state.cancelTime != -1L || state.disappearTime != -1L) {
            status = "disappeared";
        } else if (state.releaseTime != null) {
            status = "released";
        } else {
            status = "pending";
        }
        builder.annotate("imageState", status);
    }

    public static void addStateFields(RequestState state, MarkerBuilder builder) {
        addRenderInfo(state, builder);
    }

    /** Annotates the image: the scheme of its source. */
    public void addVisibilityInfo(ImageRequest request, MarkerBuilder builder) {
        if (request != null && request.sourceUri != null && request.sourceUri.getScheme() != null) {
            builder.annotate("uriScheme", request.sourceUri.getScheme());
        }
    }

    public void addImageFields(ImageRequest request, MarkerBuilder builder) {
        addVisibilityInfo(request, builder);
    }

    /** Counts one more load of the request's image in loads. */
    public void trackRequest(ImageRequest request, LruCache<String, Long> loads) {
        if (request != null && request.sourceUri != null) {
            String key = request.sourceUri.toString();
            Long count = loads.get(key);
            loads.put(key, count != null ? count + 1 : 1L);
        }
    }

    public void onRequestEnded(ImageRequest request, MarkerSource source) {
        trackRequest(request, endedLoads);
    }

    public static void markSuccessful(ImageRequest request) {
        if (request != null) {
            request.succeeded = true;
        }
    }

    public static void onRequestSucceeded(ImageRequest request) {
        markSuccessful(request);
    }
}
