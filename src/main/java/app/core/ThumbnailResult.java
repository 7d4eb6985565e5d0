package app.core;

/**
 * What generating one local thumbnail did: kept a READY one, wrote a static placeholder (4K
 * videos), wrote a real thumbnail, or failed.
 */
public enum ThumbnailResult {
    SKIPPED,
    STATIC,
    GENERATED,
    FAILED
}
