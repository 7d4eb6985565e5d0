package app.core;

/**
 * Options of one image request while they are being set.
 */
public abstract class BaseImageOptionsBuilder {
    public long startTime;
    public PlaceholderScaleType scaleType;
    public ImageTargetSize targetSize;
}
