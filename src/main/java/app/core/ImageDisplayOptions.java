package app.core;

/**
 * How an image is shown: scale type and the size it is requested at.
 */
public final class ImageDisplayOptions {
    public static final ImageDisplayOptions DEFAULTS = new ImageDisplayOptions(0L, PlaceholderScaleType.SCALE_CENTER_INSIDE, null);

    public final long startTime;
    public final PlaceholderScaleType scaleType;
    public final ImageTargetSize targetSize;

    private ImageDisplayOptions(long startTime, PlaceholderScaleType scaleType, ImageTargetSize targetSize) {
        this.startTime = startTime;
        this.scaleType = scaleType;
        this.targetSize = targetSize;
    }

    public ImageDisplayOptions(BaseImageOptionsBuilder builder) {
        this(builder.startTime, builder.scaleType, builder.targetSize);
    }
}
