package app.core;

import android.net.Uri;

/**
 * The image request, under the name the request markers use.
 */
public class PipelineRequest extends ImageRequest {
    public PipelineRequest(Uri sourceUri) {
        super(sourceUri);
    }
}
