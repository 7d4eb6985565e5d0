package app.core;

import com.facebook.video.heroplayer.ipc.AudioFocusLossSettings;

import java.util.List;

/**
 * One playback request as the player view hands it to the PlayerBridge.
 */
public final class PlaybackParams {
    public final ApkPlaybackListener apkListener;
    public final AudioFocusLossSettings audioFocusLossSettings;
    public final PlayState playState;
    public final PlaybackCounters dashAdaptationSettings;
    public final VideoSource source;
    public final String playerOrigin;
    public final String loggerToken;
    public final List<Object> playbackOptions;
    public final List<Object> stallOptions;
    public final List<Object> eventTrackers;
    public final int maxManifestHeight;
    public final int maxManifestWidth;
    public final int maxManifestAspectRatioWidth;
    public final boolean stereo;
    public final boolean lowLatencyAdaptation;

    public PlaybackParams(ApkPlaybackListener apkListener, AudioFocusLossSettings audioFocusLossSettings, PlayState playState, PlaybackCounters dashAdaptationSettings, VideoSource source, String playerOrigin, String loggerToken,
            List playbackOptions, List stallOptions, List eventTrackers, int maxManifestHeight, int maxManifestWidth, int maxManifestAspectRatioWidth, boolean stereo, boolean lowLatencyAdaptation) {
        this.apkListener = apkListener;
        this.audioFocusLossSettings = audioFocusLossSettings;
        this.playState = playState;
        this.dashAdaptationSettings = dashAdaptationSettings;
        this.source = source;
        this.playerOrigin = playerOrigin;
        this.loggerToken = loggerToken;
        this.playbackOptions = playbackOptions;
        this.stallOptions = stallOptions;
        this.eventTrackers = eventTrackers;
        this.maxManifestHeight = maxManifestHeight;
        this.maxManifestWidth = maxManifestWidth;
        this.maxManifestAspectRatioWidth = maxManifestAspectRatioWidth;
        this.stereo = stereo;
        this.lowLatencyAdaptation = lowLatencyAdaptation;
    }
}
