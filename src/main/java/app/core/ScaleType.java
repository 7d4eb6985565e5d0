package app.core;

import android.widget.ImageView;

/**
 * Resize mode of a RemoteImageView, with the ImageView scale type that shows it.
 */
public enum ScaleType {
    COVER(ImageView.ScaleType.CENTER_CROP),
    CONTAIN(ImageView.ScaleType.FIT_CENTER),
    STRETCH(ImageView.ScaleType.FIT_XY),
    CENTER(ImageView.ScaleType.CENTER_INSIDE);

    public final ImageView.ScaleType scaleType;

    ScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
