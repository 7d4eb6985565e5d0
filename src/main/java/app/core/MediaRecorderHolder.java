package app.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.WritableNativeMap;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The view of ReactVideoPlayer: plays its source with the platform MediaPlayer into a surface or
 * texture view and reports play, pause, end, seek, position and duration to JavaScript. It pauses
 * with the host.
 */
public final class MediaRecorderHolder extends FrameLayout implements LifecycleAware {
    private static final AtomicInteger instances = new AtomicInteger();

    public final String name = "ReactVideoPlayer-" + instances.incrementAndGet();
    public final MediaPlayer recorder = new MediaPlayer();
    public PlayerState state = PlayerState.None;
    public boolean autoPlay;
    public boolean loop;
    public long positionEventThrottle = 500L;
    public float volume = 1.0F;
    public ResizeMode resizeMode = ResizeMode.CONTAIN;
    public ViewImplementation viewImplementation;
    public View renderView;
    public boolean prepared;
    private final Runnable positionUpdate = this::reportPosition;

    public MediaRecorderHolder(Context context) {
        super(context);
        recorder.setOnPreparedListener(player -> onPrepared());
        recorder.setOnCompletionListener(player -> onCompletion());
        recorder.setOnSeekCompleteListener(player -> emit("topSeek", "position", recorder.getCurrentPosition()));
        recorder.setOnVideoSizeChangedListener((player, width, height) -> applyResizeMode());
        // The view follows the host: it pauses with it; dropping the view unregisters it.
        if (context instanceof ReactContext3) {
            ((ReactContext3) context).addLifecycleListener(this);
        }
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
        pause();
    }

    /** Loads a new source; it plays once prepared when autoPlay is set. */
    public final void setSource(String uri) throws IOException {
        removeCallbacks(positionUpdate);
        prepared = false;
        state = PlayerState.Initializing;
        if (viewImplementation == null) {
            setViewImplementation(ViewImplementation.SURFACEVIEW);
        }
        recorder.reset();
        recorder.setDataSource(getContext(), Uri.parse(uri));
        recorder.setLooping(loop);
        recorder.setVolume(volume, volume);
        recorder.prepareAsync();
    }

    private void onPrepared() {
        prepared = true;
        state = PlayerState.Ready;
        emit("topDurationChange", "duration", recorder.getDuration());
        applyResizeMode();
        if (autoPlay) {
            play();
        }
    }

    private void onCompletion() {
        removeCallbacks(positionUpdate);
        state = PlayerState.Finished;
        emit("topEnd", null, 0);
    }

    public final void play() {
        if (prepared && state != PlayerState.Playing && state != PlayerState.DESTROYED) {
            recorder.start();
            state = PlayerState.Playing;
            emit("topPlay", null, 0);
            reportPosition();
        }
    }

    public final void pause() {
        if (state == PlayerState.Playing) {
            recorder.pause();
            removeCallbacks(positionUpdate);
            state = PlayerState.Paused;
            emit("topPause", null, 0);
        }
    }

    /** Seeks to positionMs; the seek event follows when the player has moved. */
    public final void seek(int positionMs) {
        if (prepared) {
            recorder.seekTo(positionMs);
        }
    }

    // While playing, the position is reported every positionEventThrottle ms.
    private void reportPosition() {
        if (state == PlayerState.Playing) {
            emit("topPositionChange", "position", recorder.getCurrentPosition());
            postDelayed(positionUpdate, positionEventThrottle);
        }
    }

    private void emit(String eventName, String key, int value) {
        WritableNativeMap map = new WritableNativeMap();
        if (key != null) {
            map.putInt(key, value);
        }
        UiEventEmitter.emitEvent(this, map, eventName);
    }

    public final void setLoop(boolean loop) {
        this.loop = loop;
        recorder.setLooping(loop);
    }

    public final void setVolume(double volume) {
        this.volume = (float) volume;
        recorder.setVolume(this.volume, this.volume);
    }

    public final void setResizeMode(ResizeMode mode) {
        this.resizeMode = mode;
        applyResizeMode();
    }

    /** Replaces the render view; the player gets the new view's surface when it exists. */
    public final void setViewImplementation(ViewImplementation implementation) {
        if (implementation == viewImplementation) {
            return;
        }
        viewImplementation = implementation;
        if (renderView != null) {
            removeView(renderView);
        }
        ReactContext3 context = (ReactContext3) getContext();
        renderView = implementation == ViewImplementation.SURFACEVIEW ? new PlayerSurfaceView(context, this) : new PlayerTextureView(context, this);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyResizeMode();
    }

    public final void setSurface(Surface surface) {
        recorder.setSurface(surface);
    }

    public final void releaseSurface() {
        recorder.setSurface(null);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        applyResizeMode();
    }

    // CONTAIN fits the video inside the view, COVER fills the view, STRETCH ignores the aspect ratio.
    private void applyResizeMode() {
        View view = renderView;
        if (view == null || !prepared || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int videoWidth = recorder.getVideoWidth();
        int videoHeight = recorder.getVideoHeight();
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        if (resizeMode != ResizeMode.STRETCH && videoWidth > 0 && videoHeight > 0) {
            float ratio = ((float) videoWidth / videoHeight) / ((float) getWidth() / getHeight());
            boolean wider = ratio > 1.0F;
            if (wider == (resizeMode == ResizeMode.CONTAIN)) {
                scaleY = 1.0F / ratio;
            } else {
                scaleX = ratio;
            }
        }
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }
}
