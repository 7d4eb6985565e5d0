package app.core;

import java.util.Map;

/**
 * An adaptive bitrate policy: picks the format to play next from the candidates.
 */
public interface AbrAlgorithm {
    boolean isFastStartEnabled();

    boolean isRestartEnabled();

    AbrDecision chooseFormat(VideoFormat currentFormat, PlaybackProgress playbackProgress, NetworkSignals networkSignals, Map map, VideoFormat[] videoFormats, int maxViewportWidth, int maxViewportHeight);
}
