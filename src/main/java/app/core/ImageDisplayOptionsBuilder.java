package app.core;

/**
 * Builds ImageDisplayOptions, starting from a given set.
 */
public final class ImageDisplayOptionsBuilder extends BaseImageOptionsBuilder {
    public ImageDisplayOptionsBuilder(ImageDisplayOptions defaults) {
        this.startTime = defaults.startTime;
        this.scaleType = defaults.scaleType;
        this.targetSize = defaults.targetSize;
    }
}
