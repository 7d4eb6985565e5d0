package app.core;

/**
 * Where playback stands when a format is chosen: duration, position and buffer in milliseconds,
 * the other stream's bitrate and the player's state.
 */
public final class PlaybackProgress {
    public long durationMs;
    public long positionMs;
    public long bufferedMs;
    public int otherBitrate;
    public Object playbackState;
}
