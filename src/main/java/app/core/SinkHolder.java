package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hears the player's video events and passes each to the analytics sink, with the video of the
 * current request.
 */
public final class SinkHolder implements VideoEventListener {
    public final AnalyticsSink sink;
    public final AtomicReference<PlaybackParams> current = new AtomicReference<>();

    public SinkHolder(AnalyticsSink sink) {
        this.sink = sink;
    }

    private void report(String name, PlayerEvent event) {
        Map<String, Object> payload = new HashMap<>();
        PlaybackParams params = current.get();
        payload.put("video_id", params != null ? params.source.id : null);
        payload.put("event_type", event.eventType);
        payload.put("label", event.label);
        sink.onAnalyticsEvent(name, payload);
    }

    @Override public void onSourceEvent(SourceEvent event) { report("source", event); }
    @Override public void onPlaybackEvent(PlaybackEvent event) { report("playback", event); }
    @Override public void onFrameDropEvent(FrameDropEvent event) { report("frame_drop", event); }
    @Override public void onViewportEvent(ViewportChangeEvent event) { report("viewport", event); }
    @Override public void onDrmEvent(DrmEvent event) { report("drm", event); }
    @Override public void onLoadEvent(LoadEvent event) { report("load", event); }
    @Override public void onLatencyEvent(LatencyEvent event) { report("latency", event); }
    @Override public void onStateEvent(PlaybackStateEvent event) { report("state", event); }
    @Override public void onRebufferEvent(RebufferEvent event) { report("rebuffer", event); }
    @Override public void onSeekEvent(SeekEvent event) { report("seek", event); }
}
