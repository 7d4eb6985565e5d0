package app.core;

import android.content.Context;

/**
 * The scrub session under the name the Kotlin worker uses.
 */
public final class CloudSyncTask extends GalleryScrubSession {
    public CloudSyncTask(Context context, GalleryTelemetryLogger logger) {
        super(context, logger);
    }
}
