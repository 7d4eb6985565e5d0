package app.core;

import android.widget.ImageView;

/**
 * Scale type of the placeholder image, following the player's resize mode.
 */
public enum PlaceholderScaleType {
    SCALE_CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
    SCALE_CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    SCALE_FIT_CENTER(ImageView.ScaleType.FIT_CENTER);

    public final ImageView.ScaleType scaleType;

    PlaceholderScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
