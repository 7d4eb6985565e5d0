package app.core;

/**
 * Kind of stream a video source holds.
 */
public enum VideoType {
    VOD, LIVE;
}
