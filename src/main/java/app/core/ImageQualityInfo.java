package app.core;

/**
 * The quality of a loaded image, as a code.
 */
public final class ImageQualityInfo {
    public final int code;

    public ImageQualityInfo(int code) {
        this.code = code;
    }
}
