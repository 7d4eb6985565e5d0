package app.core;

import android.graphics.Canvas;

/**
 * A view whose content a StereoViewDelegate records for each eye.
 */
public interface StereoRenderable {
    void renderContent(Canvas canvas);
}
