package app.core;

import android.net.Uri;

/**
 * An image request as the markers see it: the source it loads.
 */
public class ImageRequest {
    public final Uri sourceUri;
    /** Set once the image has loaded. */
    public boolean succeeded;

    public ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }
}
