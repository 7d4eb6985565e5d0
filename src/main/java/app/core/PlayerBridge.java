// The app's bridge to the hero player (own code). The player service's decoding and rendering
// into the surface are not rebuilt (a renderer): this bridge decodes nothing and stands in for
// them. It keeps the source, surface, play state, position, duration, speed and volume that the
// player view sends it, advances the position by the clock while playing, reads a local file's
// duration and frame size, and reports state, position and size.
package app.core;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PlayerBridge implements Handler.Callback {
    public static final AtomicInteger instanceCounter = new AtomicInteger();
    public static final AtomicLong seekSequence = new AtomicLong();
    public static final Set<Surface> activeSurfaces = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public final int id = instanceCounter.incrementAndGet();
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final Listeners listenerRegistry = new Listeners();
    public final AtomicBoolean scrubbingMode = new AtomicBoolean();
    public final PlayerStateCombiner stateCombiner;
    public final ViewFactoryProvider provider;
    public final HeroPlayerSetting setting;
    public final Set<VideoEventListener> videoEventListeners;
    public PlayerSession session;
    public long bufferedEndMs;
    public int seekTarget;
    public long seekId;
    public long seekTime;
    public float playbackSpeed = 1.0f;
    public float volume = 1.0f;

    private VideoSource source;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long durationMs;
    private long basePositionMs;
    private long playStartedAt;

    /** The listeners that receive this player's events. */
    public static final class Listeners {
        public final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    }

    /** How far the player has loaded ahead. */
    public static final class BufferInfo {
        public final long bufferedMs;

        public BufferInfo(long bufferedMs) {
            this.bufferedMs = bufferedMs;
        }
    }

    public PlayerBridge(PlayerStateCombiner stateCombiner, ViewFactoryProvider provider, HeroPlayerSetting setting, Set<VideoEventListener> videoEventListeners) {
        this.stateCombiner = stateCombiner;
        this.provider = provider;
        this.setting = setting;
        this.videoEventListeners = videoEventListeners;
    }

    public static void log(PlayerBridge bridge, String format, Object... args) {
        Log.d("PlayerBridge", "[" + bridge.id + "] " + String.format(format, args));
    }

    public static void reportError(PlayerBridge bridge, ErrorCode code, ErrorCategory category, String message, String origin, Exception cause) {
        Log.e("PlayerBridge", code + "/" + category + " from " + origin + ": " + message, cause);
        bridge.playing = false;
        bridge.stateCombiner.postState(PlayerState.Failed);
        for (PlayerEventListener listener : bridge.listenerRegistry.listeners) {
            listener.onErrorReported(new PlaybackError());
        }
    }

    public static void halt(PlayerBridge bridge) {
        if (bridge.playing) {
            bridge.basePositionMs = bridge.getPositionMs();
            bridge.playing = false;
            bridge.stateCombiner.postState(PlayerState.Paused);
        }
    }

    /** Gives the kept surface to the player again, after clearSurface. */
    public static void reattach(PlayerBridge bridge) {
        if (bridge.surface != null && bridge.surface.isValid()) {
            bridge.onSurface(bridge.surface);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                load(((PlaybackParams) message.obj).source);
                PlayerPool.handOver(this, source.id);
                return true;
            case 4:
                Object[] seek = (Object[]) message.obj;
                seekTo(((Number) seek[0]).longValue());
                return true;
            case 6:
                onSurface((Surface) ((Object[]) message.obj)[0]);
                return true;
            case 8:
                released = true;
                prepared = false;
                playing = false;
                source = null;
                surface = null;
                for (PlayerEventListener listener : listenerRegistry.listeners) {
                    listener.onReleased();
                }
                return true;
            case 51:
                scrubbingMode.set((Boolean) message.obj);
                return true;
            default:
                return false;
        }
    }

    private void load(VideoSource videoSource) {
        released = false;
        source = videoSource;
        prepared = false;
        playing = false;
        basePositionMs = Math.max(0L, videoSource.startPositionMs);
        durationMs = 0L;
        int width = 0;
        int height = 0;
        // Local files are read for their duration and frame size; streams stay at 0 until known.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Uri uri = videoSource.uri;
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            retriever.setDataSource(path);
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            log(this, "no metadata for %s", videoSource.uri);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
        // A stream has no metadata here: the device's media player reports its duration and size.
        if (durationMs == 0) {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(videoSource.uri.toString());
                player.prepare();
                durationMs = player.getDuration();
                width = player.getVideoWidth();
                height = player.getVideoHeight();
            } catch (IOException | RuntimeException e) {
                log(this, "the media player cannot open %s", videoSource.uri);
            } finally {
                player.release();
            }
        }
        if (videoSource.clipEndMs > 0 && (durationMs == 0 || videoSource.clipEndMs < durationMs)) {
            durationMs = videoSource.clipEndMs;
        }
        bufferedEndMs = durationMs;
        stateCombiner.postState(PlayerState.Initializing);
        stateCombiner.postSize(new Size(width, height));
        for (PlayerEventListener listener : listenerRegistry.listeners) {
            listener.onDurationKnown(basePositionMs, durationMs);
        }
        if (surface != null) {
            onSurface(surface);
        }
    }

    private static long parse(String value) {
        return value == null ? 0L : Long.parseLong(value.trim());
    }

    private void onSurface(Surface newSurface) {
        surface = newSurface;
        if (source != null && !prepared && !released) {
            prepared = true;
            stateCombiner.postState(PlayerState.Ready);
            stateCombiner.postTime(basePositionMs);
            for (PlayerEventListener listener : listenerRegistry.listeners) {
                listener.onSurfaceReady(null, source.id);
                listener.onPrepared();
            }
            if (playing) {
                playStartedAt = SystemClock.elapsedRealtime();
                stateCombiner.postState(PlayerState.Playing);
            }
        }
    }

    private void seekTo(long targetMs) {
        long clamped = durationMs > 0 ? Math.min(Math.max(0L, targetMs), durationMs) : Math.max(0L, targetMs);
        basePositionMs = clamped;
        playStartedAt = SystemClock.elapsedRealtime();
        stateCombiner.postTime(clamped);
        for (PlayerEventListener listener : listenerRegistry.listeners) {
            listener.onSeekStarted(source != null ? source.id : null, clamped);
        }
    }

    public void play() {
        if (playing) {
            return;
        }
        playing = true;
        playStartedAt = SystemClock.elapsedRealtime();
        // A finished video starts again from the beginning.
        if (durationMs > 0 && basePositionMs >= durationMs) {
            basePositionMs = 0L;
        }
        if (prepared) {
            stateCombiner.postState(PlayerState.Playing);
        }
    }

    public boolean isActive() {
        return playing;
    }

    public boolean isReady() {
        return prepared;
    }

    /** The position advances with the clock times the speed while playing, up to the duration. */
    public long getPositionMs() {
        if (!playing || !prepared) {
            return basePositionMs;
        }
        long position = basePositionMs + (long) ((SystemClock.elapsedRealtime() - playStartedAt) * playbackSpeed);
        if (durationMs > 0 && position >= durationMs) {
            basePositionMs = durationMs;
            playing = false;
            stateCombiner.postState(PlayerState.Finished);
            return durationMs;
        }
        return position;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public long currentPosition() {
        return getPositionMs();
    }

    public void rewind() {
        seekTo(0L);
    }

    public void setPlaybackSpeed(float speed) {
        basePositionMs = getPositionMs();
        playStartedAt = SystemClock.elapsedRealtime();
        playbackSpeed = speed;
    }

    public void setVolumeLevel(float level) {
        volume = level;
    }

    public void clearSurface() {
        basePositionMs = getPositionMs();
        prepared = false;
    }

    public void detachSurface() {
        if (surface != null) {
            activeSurfaces.remove(surface);
        }
        surface = null;
        halt(this);
        prepared = false;
    }

    public void dispatchEvent(PlayerEventMessage message) {
        handler.post(message.runnable);
    }

    public void release() {
        halt(this);
        released = true;
    }

    public BufferInfo bufferInfo() {
        return new BufferInfo(Math.max(0L, bufferedEndMs - getPositionMs()));
    }
}
