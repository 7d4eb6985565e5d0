package app.core;

/**
 * Gives the quality of an image that has arrived.
 */
public interface QualitySource {
    ImageQualityInfo getQualityInfo();
}
