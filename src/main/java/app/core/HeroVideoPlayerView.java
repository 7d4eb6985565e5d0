/*
 * Hosts a video player bridge in a layout and gives it a render target, which is a SurfaceView, a
 * TextureView or a spherical SurfaceState chosen by surface mode. Volume, speed, player state,
 * progress and video size are held as AnimatedValue observables, and the constructor registers
 * observers built around this view on them. playVideo is the entry point. It resolves a projection
 * layout, creates or reuses the render view, then calls setRequest, which builds PlaybackParams,
 * starts an optional logging session and posts the params to the bridge handler. When a surface
 * appears, onSurfaceAvailable hands it to the bridge and may start or prime playback. release
 * undoes the logging session, the bridge, the observers and the views, and the host lifecycle
 * callbacks map onto pause, resume and release.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.SurfaceTexture;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.debug.tracer.Tracer;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.quicklog.QuickPerformanceLoggerProvider;
import com.facebook.video.heroplayer.ipc.AudioFocusLossSettings;
import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

import horizonos.view.SurfaceViewExt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vros.os.VrosBuild;

public final class HeroVideoPlayerView extends FrameLayout implements ObservableHost, ScopeHost, StorageOwner, PlaybackLifecycle {
    public SurfaceTexture surfaceTexture;
    public SurfaceTexture pendingSurfaceTexture;
    public SurfaceView surfaceView;
    public TextureView textureView;
    public ImageView placeholderView;
    /**
     * Set by setRequest from the request params. playWhenReady-independent paths such as
     * restartPlayback and the delayed restore in onSurfaceAvailable only act once this is
     * non-null.
     */
    public VideoSource videoSource;
    /**
     * Render view used when the surface mode ordinal is 2. It owns an ImageReader, a set of
     * bitmaps and a render thread, and releaseViews frees all three.
     */
    public SurfaceState sphericalView;
    /**
     * Listener registered with the bridge together with sphericalView. releaseViews unregisters it
     * so that no events reach a removed view.
     */
    public PlayerEventListener sphericalSurfaceListener;
    public PlaceholderImageView placeholderDraweeView;
    // Stereo setting the current TextureView was created with; null for other surface kinds
    public Boolean textureOpaque;
    /**
     * At most one delayed restore runnable is pending at a time. onSurfaceAvailable cancels the
     * previous one before posting a new one, and release cancels it.
     */
    public Runnable pendingSurfaceRunnable;
    /**
     * While this is null, updatePlaceholder does nothing in either branch.
     */
    public String placeholderUri;
    /**
     * Weak reference to the surface last passed to the bridge. releaseViews clears it along with
     * the views.
     */
    public WeakReference<Surface> surfaceRef;
    /**
     * Taken from each playVideo call. It sets side-by-side stereo on a new SurfaceView and is
     * compared with textureOpaque to decide whether the current TextureView can be kept.
     */
    public boolean convertToStereo;
    public boolean loop;
    /**
     * If this is true when playVideo finishes its setup, playback starts at once and the flag is
     * cleared. startPlayback sets it and pause clears it.
     */
    public boolean playWhenReady;
    /**
     * Created by setRequest only when playerListener exists. release logs the end of its session
     * and detaches it.
     */
    public PlaybackSession playbackSession;
    /**
     * Holds the z argument of playVideo. When autoPlay is off, it makes onSurfaceAvailable call
     * restartPlayback.
     */
    public boolean pendingPlayOnResume;
    /**
     * Attached in the constructor. release detaches and clears it only when the DETACH_ON_RELEASE
     * flag is enabled.
     */
    public LifecycleHelper callback;
    public final boolean hasPlaceholder;
    /**
     * This is final and set to true in the constructor, so updatePlaceholder and release always
     * take the ImageView path.
     */
    public final boolean usePlaceholder;
    public final CoroutineContextHolder coroutineContext;
    public final DataStorage dataStorage;
    /**
     * Wraps the analytics sink. It is the only listener handed to PlayerBridge at construction,
     * and setRequest stores the current PlaybackParams in it.
     */
    public final SinkHolder sourceHolder;
    /**
     * setRequest regenerates its token under the provider's own monitor and reads it back under
     * the same monitor.
     */
    public final LoggerTokenProvider loggerTokenProvider;
    public final VolumeController touchSeekController;
    public final PlayReasonReporter playEventController;
    public final AnimatedValue<Float> volumeState;
    public final AnimatedValue<Float> playbackSpeedState;
    public final AnimatedValue<PlayerState> playerState;
    public final AnimatedValue<Pair2<Long, Long>> progressState;
    public final AnimatedValue<Size> sizeState;
    /**
     * Set by startProgressUpdates so that only one post of progressUpdateRunnable is pending at a
     * time.
     */
    public final AtomicBoolean progressUpdateScheduled;
    public ResizeMode resizeMode;
    public SurfaceMode surfaceMode;
    /**
     * Defaults to true. When true, onSurfaceAvailable reports a play reason and starts playback as
     * soon as a surface arrives.
     */
    public boolean autoPlay;
    /**
     * Sent to the bridge as a 1 or 0 flag in every seek message. setRequest turns it off for
     * gallery-origin sources, and nothing in setRequest turns it back on.
     */
    public boolean useOptimizedSeek;
    public final PlayerBridge heroPlayer;
    public final Runnable progressUpdateRunnable;
    /**
     * Non-null only when the logger SDK config is enabled and a listener factory was supplied.
     */
    public final PlayerSession playerListener;
    public SurfaceProvider surfaceProvider;

    public final AnimatedValue<Float> getPlaybackSpeed() {
        return playbackSpeedState;
    }

    /**
     * Sets defaults: volume and speed 1, state None, progress (0, 0), size 0x0, STRETCH resize
     * mode and SURFACE_VIEW mode. It then builds the bridge from a combiner of state, a local time
     * value and size, and registers the observers. The logging session is built last and only
     * under the conditions checked below.
     */
    public HeroVideoPlayerView(Context context, PlayerSupplier playerSupplier, PlayerListenerFactory playerListenerFactory, ViewFactoryProvider viewFactoryProvider, LifecycleHelper callback, boolean hasPlaceholder) {
        super(context, null);
        Preconditions2.requireNonNullAt(context, 0);
        this.callback = callback;
        this.hasPlaceholder = hasPlaceholder;
        this.usePlaceholder = true;
        this.coroutineContext = new ContextJob(null);
        this.dataStorage = new DataStorage(this, this);
        // A supplied PlayerSupplier selects the supplier-backed analytics sink. Without one, the
        // sink is built from the context.
        AnalyticsSink sink = playerSupplier != null ? new SupplierAnalyticsSink(playerSupplier) : new ContextAnalyticsSink(context);
        this.sourceHolder = new SinkHolder(sink);
        this.loggerTokenProvider = new LoggerTokenProvider(0);
        this.touchSeekController = new VolumeController();
        this.playEventController = new PlayReasonReporter(0);
        Float one = 1.0F;
        this.volumeState = new AnimatedValue<>(one);
        this.playbackSpeedState = new AnimatedValue<>(one);
        PlayerState initialState = PlayerState.None;
        this.playerState = new AnimatedValue<>(initialState);
        Long zero = KotlinUtils.zeroLong();
        Pair2 initialProgress = new Pair2<>(zero, zero);
        this.progressState = new AnimatedValue<>(initialProgress);
        Size initialSize = new Size(0, 0);
        this.sizeState = new AnimatedValue<>(initialSize);
        this.progressUpdateScheduled = ObjectFactories.newAtomicBoolean(false);
        this.resizeMode = ResizeMode.STRETCH;
        this.surfaceMode = SurfaceMode.SURFACE_VIEW;
        this.autoPlay = true;
        this.useOptimizedSeek = true;
        // The helper receives the view before heroPlayer and the observers exist.
        LifecycleHelper lifecycleHelper = this.callback;
        if (lifecycleHelper != null) {
            lifecycleHelper.attach(this);
        }
        // This time value is local. Only the combiner and the observer registered on it below hold
        // it.
        AnimatedValue timeState = new AnimatedValue<>(zero);
        AtomicInteger instanceCounter = PlayerBridge.instanceCounter;
        PlayerStateCombiner stateCombiner = new PlayerStateCombiner(this.playerState, timeState, this.sizeState);
        HeroPlayerSetting playerSetting = viewFactoryProvider.playerSetting;
        VideoEventListener[] videoEventListeners = {this.sourceHolder};
        // Set sized for two entries but holding only sourceHolder. The logging session, if any, is
        // added to the bridge's registry later.
        HashSet listeners = new HashSet<>(2);
        listeners.add(videoEventListeners[0]);
        this.heroPlayer = new PlayerBridge(stateCombiner, viewFactoryProvider, playerSetting, listeners);
        this.volumeState.observe(this, new PlayerObserver(this, 20));
        this.playbackSpeedState.observe(this, new PlayerObserver(this, 21));
        this.playerState.observe(this, new PlayerObserver(this, 22));
        this.sizeState.observe(this, Observers.create(this, 40));
        timeState.observe(this, Observers.create(this, 41));
        this.progressUpdateRunnable = new PlayerResetRunnable(this);
        EventCounters loggerSDKConfig = playerSetting.loggerSDKConfig;
        // playerListener is final, so each exit path assigns it: null when logging is disabled or
        // no factory is given, otherwise the new session.
        if (loggerSDKConfig.mEnabled) {
            if (playerListenerFactory == null) {
                this.playerListener = null;
                return;
            }
            DelayedExecutor delayedExecutor = new DelayedExecutor(0);
            PlayerLoggerConfig playerLoggerConfig = new PlayerLoggerConfig(delayedExecutor, loggerSDKConfig);
            ListenerFactory factory = playerListenerFactory.factory;
            QuickPerformanceLogger qplInstance = QuickPerformanceLoggerProvider.getQPLInstance();
            QplLoggerAdapter qplLoggerAdapter = new QplLoggerAdapter(qplInstance);
            PlayerTimeSource timeSource = new PlayerTimeSource(this.heroPlayer);
            PlayerSession playerSession = new PlayerSession(factory, delayedExecutor, timeSource, playerLoggerConfig, qplLoggerAdapter, loggerSDKConfig);
            this.playerListener = playerSession;
            // The session is stored on the bridge under the bridge's lock and is also added to its
            // listener registry, so it both receives events and is reachable from the bridge.
            synchronized (this.heroPlayer.lock) {
                this.heroPlayer.session = playerSession;
            }
            this.heroPlayer.listenerRegistry.listeners.add(playerSession);
            return;
        }
        this.playerListener = null;
    }

    /**
     * Removes whichever render view exists and nulls every view reference and surfaceRef, so the
     * next playVideo builds a fresh view. For the spherical view, rendering is stopped first, then
     * its reader is closed, its bitmaps are recycled and its buffers released, and its render
     * thread is quit with quitSafely, which lets already queued messages run.
     */
    private final void releaseViews() {
        TextureView currentTextureView = this.textureView;
        if (currentTextureView != null) {
            removeView(currentTextureView);
        }
        SurfaceView currentSurfaceView = this.surfaceView;
        if (currentSurfaceView != null) {
            removeView(currentSurfaceView);
        }
        SurfaceState currentSphericalView = this.sphericalView;
        if (currentSphericalView != null) {
            removeView(currentSphericalView);
            currentSphericalView.stopRendering();
            ImageReader reader = currentSphericalView.imageReader;
            if (reader != null) {
                reader.close();
            }
            currentSphericalView.imageReader = null;
            Set<Bitmap> bitmaps = currentSphericalView.bitmaps;
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }
            bitmaps.clear();
            SurfaceState.releaseBuffers(currentSphericalView);
            currentSphericalView.renderThread.quitSafely();
        }
        // Unregistered even though the view is gone, so the bridge stops calling an adapter tied
        // to a removed view.
        PlayerEventListener listener = this.sphericalSurfaceListener;
        if (listener != null) {
            this.heroPlayer.listenerRegistry.listeners.remove(listener);
        }
        this.sphericalSurfaceListener = null;
        this.surfaceView = null;
        this.textureView = null;
        this.sphericalView = null;
        this.surfaceRef = null;
    }

    /**
     * Acts only when a source is set, the player is not active, playWhenReady is false and the
     * state is Initializing or None. It calls play, then halts at once and seeks to 0, which
     * leaves the player halted at the start instead of playing.
     */
    private final void restartPlayback() {
        if (this.videoSource != null) {
            PlayerBridge playerBridge = this.heroPlayer;
            if (!playerBridge.isActive() && !this.playWhenReady) {
                Object state = this.playerState.value;
                if (state == PlayerState.Initializing || state == PlayerState.None) {
                    playerBridge.play();
                    PlayerBridge.halt(playerBridge);
                    seekTo(0.0F);
                    return;
                }
            }
        }
    }

    /**
     * Stores a weak reference to the surface and logs its hash. It sends the surface to the bridge
     * handler as message 6 with args [surface, -1, -1, null] and records the surface in the
     * bridge's shared activeSurfaces collection.
     */
    public static final void onSurfaceAvailable(Surface surface, HeroVideoPlayerView heroVideoPlayerView) {
        heroVideoPlayerView.surfaceRef = ObjectFactories.newWeakReference(surface);
        PlayerBridge heroPlayer = heroVideoPlayerView.heroPlayer;
        PlayerBridge.log(heroPlayer, "setSurface %x", KotlinUtils.singletonArray(CommonUtils.hashOf(surface)));
        Handler handler = heroPlayer.handler;
        Object[] surfaceArgs = new Object[4];
        surfaceArgs[0] = surface;
        surfaceArgs[2] = surfaceArgs[1] = -1;
        surfaceArgs[3] = null;
        PlayerUtils.sendMessage(handler, heroPlayer, surfaceArgs, 6);
        PlayerBridge.activeSurfaces.add(surface);
        // With autoPlay on, playback starts immediately. Otherwise, pendingPlayOnResume decides
        // whether restartPlayback primes the player.
        if (heroVideoPlayerView.autoPlay) {
            heroVideoPlayerView.playEventController.reportPlayReason(AppConstants.DEFAULT_ID);
            heroPlayer.play();
        } else if (heroVideoPlayerView.pendingPlayOnResume) {
            heroVideoPlayerView.restartPlayback();
        }
        // A restore runnable is scheduled only when autoPlay is off, a source exists and the state
        // is Paused, Ready, Stopped or Finished. It captures the current position, and any earlier
        // runnable is cancelled first. For example, in the Paused state at 12000 ms, a
        // SurfaceAvailableRunnable holding 12000 runs 50 ms later.
        Object state = heroVideoPlayerView.playerState.value;
        if (heroVideoPlayerView.videoSource != null && !heroVideoPlayerView.autoPlay
                && (state == PlayerState.Paused || state == PlayerState.Ready || state == PlayerState.Stopped || state == PlayerState.Finished)) {
            long currentPositionMs = heroPlayer.getPositionMs();
            Runnable runnable = heroVideoPlayerView.pendingSurfaceRunnable;
            if (runnable != null) {
                heroVideoPlayerView.removeCallbacks(runnable);
            }
            heroVideoPlayerView.pendingSurfaceRunnable = null;
            heroVideoPlayerView.postDelayed(heroVideoPlayerView.pendingSurfaceRunnable = new SurfaceAvailableRunnable(heroVideoPlayerView, currentPositionMs), 50L);
        }
    }

    /**
     * Does nothing until both video dimensions are non-zero and a render view exists, checking
     * textureView, then surfaceView, then sphericalView. Resize ordinals 0 and 1 fit the view by
     * scaling one axis. Ordinal 2 resets both scales to 1, and any other ordinal throws.
     */
    public static final void applyAspectRatio(HeroVideoPlayerView heroVideoPlayerView) {
        AnimatedValue sizeState = heroVideoPlayerView.sizeState;
        if (((Size) sizeState.value).getWidth() != 0 && ((Size) sizeState.value).getHeight() != 0) {
            View view = heroVideoPlayerView.textureView;
            if (view == null) {
                view = heroVideoPlayerView.surfaceView;
                if (view == null) {
                    view = heroVideoPlayerView.sphericalView;
                    if (view == null) {
                        return;
                    }
                }
            }
            View view2 = (View) view;
            int ordinal = heroVideoPlayerView.resizeMode.ordinal();
            float scaleY = 1.0F;
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    throw UnreachableFactory.create();
                }
                view2.setScaleX(1.0F);
            } else {
                // Video aspect is width over height, and view aspect comes from
                // MathUtils.aspectRatio. ratio is their quotient, so a ratio above 1 means the
                // video is wider than the view.
                float videoAspect = (float) ((Size) sizeState.value).getWidth() / ((Size) sizeState.value).getHeight();
                float viewAspect = MathUtils.aspectRatio(heroVideoPlayerView, ObjectFactories.widthOf(heroVideoPlayerView));
                float ratio = videoAspect / viewAspect;
                // A NaN ratio fails the abs check, and a zero view aspect gives an infinite ratio.
                // Both cases, and a zero ratio, fall back to scale 1 on both axes with an error
                // log.
                if (Math.abs(ratio) <= Float.MAX_VALUE && ratio != 0.0F) {
                    // Example: a 1920x1080 video in a view of aspect 1.0 gives a ratio of about
                    // 1.778. Outside COVER, the wider video takes the first branch, with scaleX 1
                    // and scaleY about 0.5625. In COVER it takes the else branch, with scaleX
                    // about 1.778 and scaleY 1.
                    if (heroVideoPlayerView.resizeMode == ResizeMode.COVER ? !(videoAspect > viewAspect) : videoAspect > viewAspect) {
                        view2.setScaleX(1.0F);
                        scaleY = 1.0F / ratio;
                    } else {
                        view2.setScaleX(ratio);
                    }
                } else {
                    Log.e("OCHeroVideoPlayer",
                            KotlinUtils.appendAndToString(" resize mode. Falling back to SCALE fit.",
                            Factories.newStringBuilder().append("Invalid aspect ratio ").append(ratio).append(" while fitting to ")
                            .append(heroVideoPlayerView.resizeMode)));
                    view2.setScaleX(1.0F);
                }
            }
            // Applied on every branch. scaleY is left at 1 except where the first branch of the
            // fit test sets it to 1 / ratio.
            view2.setScaleY(scaleY);
        }
    }

    /**
     * Visibility follows the current state's showsPlaceholder: visible (0) when it is true, gone
     * (8) otherwise. An image load starts only when the placeholder is shown. The scale type comes
     * from resizeMode, and a target size is set only once the view has been laid out with a
     * positive width and height.
     */
    public static final void updatePlaceholder(HeroVideoPlayerView heroVideoPlayerView) {
        boolean usePlaceholder = heroVideoPlayerView.usePlaceholder;
        int visible = 0;
        if (usePlaceholder) {
            ImageView imageView = heroVideoPlayerView.placeholderView;
            if (imageView != null) {
                String placeholderUri = heroVideoPlayerView.placeholderUri;
                if (placeholderUri != null) {
                    boolean showPlaceholder = heroVideoPlayerView.playerState.value.showsPlaceholder();
                    imageView.setVisibility(!showPlaceholder ? 8 : visible);
                    if (showPlaceholder) {
                        ImageDisplayOptions defaults = ImageDisplayOptions.DEFAULTS;
                        Preconditions2.requireNonNullAt(defaults, 0);
                        ImageDisplayOptionsBuilder builder = new ImageDisplayOptionsBuilder(defaults);
                        ((BaseImageOptionsBuilder) builder).startTime = PlayerUtils.newTimestamp();
                        ((BaseImageOptionsBuilder) builder).scaleType = heroVideoPlayerView.getPlaceholderScaleType();
                        if (heroVideoPlayerView.getWidth() > 0 && heroVideoPlayerView.getHeight() > 0) {
                            int width = heroVideoPlayerView.getWidth();
                            int height = heroVideoPlayerView.getHeight();
                            ((BaseImageOptionsBuilder) builder).targetSize = new ImageTargetSize(width, height);
                        }
                        // Resolved Uris are cached by string in an LruCache that may be absent.
                        // Without a cache every call resolves again, and a null resolution is
                        // never stored.
                        LazyValue cacheHolder = UriCache.CACHE;
                        LruCache cache = (LruCache) cacheHolder.get();
                        Uri uri;
                        if (cache == null || (uri = (Uri) cache.get(placeholderUri)) == null) {
                            uri = UriCache.RESOLVER.resolveUri(placeholderUri);
                            if (uri != null) {
                                LruCache currentCache = (LruCache) cacheHolder.get();
                                if (currentCache != null) {
                                    currentCache.put(placeholderUri, uri);
                                }
                            }
                        }
                        ImageSource imageSource = UriCache.toImageSource(uri);
                        ImageDisplayOptions options = new ImageDisplayOptions(builder);
                        if ("OCHeroVideoPlayer".isEmpty()) {
                            throw Factories.newIllegalArgument("callingClassName for the CallerContext cannot be null nor empty.");
                        }
                        CallerContext callerContext = new CallerContext(null, "OCHeroVideoPlayer");
                        Preconditions2.requireNonNullAt(imageSource, 0);
                        ImageBinder.bind(imageView, null, options, imageSource, callerContext);
                    }
                }
            }
        } else {
            // Drawee path. The hierarchy's scale type is changed, committed and invalidated only
            // when it differs, which avoids a redraw when nothing changed.
            PlaceholderImageView draweeView = heroVideoPlayerView.placeholderDraweeView;
            if (draweeView != null) {
                String placeholderUri = heroVideoPlayerView.placeholderUri;
                if (placeholderUri != null) {
                    AnimationController animationController = draweeView.getHierarchy();
                    PlaceholderScaleType scaleType = heroVideoPlayerView.getPlaceholderScaleType();
                    NullChecks.checkNotNull(scaleType, "Scale type cannot be null");
                    HierarchyBuilder builderOf = AnimationController.builderOf(animationController);
                    if (!ScaleTypeUtils.isSame(builderOf.scaleType, scaleType)) {
                        builderOf.scaleType = scaleType;
                        HierarchyBuilder.commit(builderOf);
                        builderOf.invalidateSelf();
                    }
                    boolean showPlaceholder = heroVideoPlayerView.playerState.value.showsPlaceholder();
                    draweeView.setVisibility(!showPlaceholder ? 8 : visible);
                    if (showPlaceholder) {
                        if ("OCHeroVideoPlayer".isEmpty()) {
                            throw Factories.newIllegalArgument("callingClassName for the CallerContext cannot be null nor empty.");
                        }
                        draweeView.setImageURI(placeholderUri, new CallerContext(null, "OCHeroVideoPlayer"));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Publishes the current (position, duration) pair at once. getAndSet checks and marks in one
     * atomic step, so repeated calls post progressUpdateRunnable at most once until the flag is
     * cleared elsewhere.
     */
    public static final void startProgressUpdates(HeroVideoPlayerView heroVideoPlayerView) {
        AnimatedValue<Pair2<Long, Long>> animatedValue = heroVideoPlayerView.progressState;
        PlayerBridge heroPlayer = heroVideoPlayerView.heroPlayer;
        animatedValue.setValue(Pair2.of(heroPlayer.getPositionMs(), heroPlayer.getDurationMs()));
        if (!heroVideoPlayerView.progressUpdateScheduled.getAndSet(true)) {
            heroVideoPlayerView.postDelayed(heroVideoPlayerView.progressUpdateRunnable, 500L);
        }
    }

    /**
     * Maps resize ordinal 0 to center-inside, 1 to center-crop and 2 to fit-center, matching the
     * scaling in applyAspectRatio. Any other ordinal throws.
     */
    private final PlaceholderScaleType getPlaceholderScaleType() {
        int ordinal = resizeMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw UnreachableFactory.create();
                }
                return PlaceholderScaleType.SCALE_FIT_CENTER;
            }
            return PlaceholderScaleType.SCALE_CENTER_CROP;
        }
        return PlaceholderScaleType.SCALE_CENTER_INSIDE;
    }

    /**
     * Builds a new request. It resets the logging token, converts the params to a VideoSource and
     * assembles PlaybackParams. It optionally starts a logging session, stores the params in
     * sourceHolder and then validates the source: an invalid source ends in an error report, and a
     * valid one is sent to the bridge handler as message 1.
     */
    private final void setRequest(VideoSourceParams eq) {
        LoggerTokenProvider logger = loggerTokenProvider;
        synchronized (logger) {
            // The begin and end trace calls sit in a try/finally, so the trace section closes even
            // if token generation throws.
            Tracer.A01("LoggerValidationTokenProvider.resetToken");
            try {
                logger.token = TokenGenerator.next().toString();
            } finally {
                Tracer.A00();
            }
        }
        VideoSource videoSource2 = this.videoSource = HeroVideoConfig.toVideoSource(eq);
        PlayState playState = PlayState.IN_PLAY;
        ApkPlaybackListener apkPlaybackListener = null;
        PlaybackCounters dashAdaptationSettings = new PlaybackCounters(0);
        int maxManifestHeight = 0;
        int maxManifestWidth = -1;
        int maxManifestAspectRatioWidth = -1;
        AudioFocusLossSettings useAudioFocusLoss = new AudioFocusLossSettings();
        ArrayList arrayList = Factories.newArrayList();
        ArrayList arrayList2 = Factories.newArrayList();
        boolean enableLowLatencyAdaptation = false;
        ArrayList eventTrackers = Factories.newArrayList();
        boolean stereoFlag = eq.stereoFlag;
        String token;
        // A null token is replaced by the empty string before it goes into PlaybackParams.
        synchronized (logger) {
            token = logger.token;
            if (token == null) {
                token = "";
            }
        }
        // Absent limits keep their defaults of 0 for limitA and -1 for limitB and limitC. For
        // example, limitB = 720 gives maxManifestWidth 720.
        Number limitA = eq.limitA;
        if (limitA != null) {
            maxManifestHeight = limitA.intValue();
        }
        Number limitB = eq.limitB;
        if (limitB != null) {
            maxManifestWidth = limitB.intValue();
        }
        Number limitC = eq.limitC;
        if (limitC != null) {
            maxManifestAspectRatioWidth = limitC.intValue();
        }
        String providerTag = eq.providerTag;
        Boolean noValue = null;
        // providerTag must not be null. A tag starting with "apk" adds an ApkPlaybackListener
        // bound to this view.
        Preconditions2.requireNonNullAt(providerTag, 0);
        if (providerTag.startsWith("apk")) {
            apkPlaybackListener = new ApkPlaybackListener(this);
        }
        String origin = eq.hzosGallery;
        // Only an exact "hzos_gallery" value disables optimized seek on this view and enables
        // low-latency adaptation. A null or different value changes neither.
        if ((origin != null ? Boolean.valueOf(origin.equals("hzos_gallery")) : noValue) == Boolean.valueOf(true)) {
            this.useOptimizedSeek = false;
            enableLowLatencyAdaptation = true;
        }
        PlaybackParams metadata = new PlaybackParams(apkPlaybackListener, useAudioFocusLoss, playState, dashAdaptationSettings, videoSource2, "OCHeroVideoPlayer", token, arrayList2, arrayList, eventTrackers, maxManifestHeight, maxManifestWidth, maxManifestAspectRatioWidth, stereoFlag,
                enableLowLatencyAdaptation);
        // The same PlaybackSession is shared by touchSeekController, playEventController and the
        // logging session, so all of them report against one session.
        PlayerSession playerSession = this.playerListener;
        if (playerSession != null) {
            boolean autoPlay = this.autoPlay;
            WeakReference weakReference = ObjectFactories.newWeakReference(this);
            SessionInfo sessionInfo = new SessionInfo(logger, metadata, eq, weakReference, autoPlay);
            PlaybackSession playbackSession = new PlaybackSession();
            playbackSession.info = sessionInfo;
            PlaybackSessionHolder volumeHolder = this.touchSeekController;
            Preconditions2.requireNonNullAt(volumeHolder, 0);
            volumeHolder.holder = playbackSession;
            PlaybackSessionHolder playEventHolder = this.playEventController;
            Preconditions2.requireNonNullAt(playEventHolder, 0);
            playEventHolder.holder = playbackSession;
            playbackSession.session = playerSession;
            playerSession.info = playbackSession.info;
            this.playbackSession = playbackSession;
            // The id-derived hash becomes the session's startTime and is passed to session init.
            long hashId = HeroVideoConfig.idToLong(metadata.source.id);
            LoggerListener listener = SessionListenerDefaults.DEFAULT;
            Tracer.A01("PlayerListener.initVideoPlayerSessionLogger");
            try {
                EventCounters counters = playerSession.counters;
                String notAllowedProviders = counters.mNotAllowedProviders;
                Preconditions2.requireNonNull(notAllowedProviders);
                // Logging init is skipped entirely when notAllowedProviders lists
                // OC_HERO_PROVIDER. Otherwise the per-session flags are reset, with the last
                // position set to -1 and the timestamp to 0, before a new session key is
                // generated.
                if (!StringUtils2.containsToken(notAllowedProviders, "OC_HERO_PROVIDER", false)) {
                    playerSession.startTime = hashId;
                    playerSession.startLogged.set(false);
                    playerSession.endLogged.set(false);
                    playerSession.lastPosition = -1L;
                    playerSession.lastTimestamp = 0L;
                    playerSession.ended = false;
                    if (counters.mFixLeakInPlayerListener) {
                        playerSession.released.set(false);
                    }
                    if (counters.mDebugEventEnabled) {
                        playerSession.sessionListener = listener;
                    }
                    playerSession.info = sessionInfo;
                    String sessionKey = PlayerSession.generateSessionKey(playerSession);
                    // There are three init paths: an async proxy with init posted at a 0 ms delay,
                    // an async proxy with init run inline, or a direct initSession call.
                    if (counters.gen.enable_async_logger_proxy) {
                        playerSession.asyncLogger = new AsyncLoggerProxy(counters);
                        SessionLoggerRunnable sessionLoggerRunnable = new SessionLoggerRunnable(listener, playerSession, sessionInfo, sessionKey, hashId);
                        if (counters.gen.enable_async_session_logger_init) {
                            playerSession.delayedExecutor.postDelayed(sessionLoggerRunnable, 0L);
                        } else {
                            sessionLoggerRunnable.run();
                        }
                    } else {
                        PlayerSession.initSession(listener, playerSession, sessionInfo, sessionKey, hashId);
                    }
                }
            } finally {
                Tracer.A00();
            }
        }
        // The params are stored before validation, so the analytics sink holds them even when the
        // source is rejected below.
        sourceHolder.current.set(metadata);
        PlayerBridge playerBridge = this.heroPlayer;
        Object[] logArgs = new Object[1];
        VideoSource videoSource3 = metadata.source;
        logArgs[0] = videoSource3;
        PlayerBridge.log(playerBridge, "setVideoPlaybackParams: %s", logArgs);
        // validate yields a pair whose first element signals validity and whose second is the
        // message used in the error. A rejected source returns before anything is sent to the
        // bridge.
        Pair validity = videoSource3.validate();
        if (!KotlinUtils.isFirstTrue(validity)) {
            IllegalArgumentException iae = Factories.newIllegalArgument("Invalid video source");
            ErrorCategory category = ErrorCategory.ERROR_VIDEO_SOURCE;
            PlayerBridge.reportError(playerBridge, ErrorCode.INVALID_VIDEO_SOURCE, category,
                    CommonUtils.concat("Invalid video source: ", (String) validity.second).toString(), metadata.playerOrigin, iae);
            return;
        }
        PlayerBridge.log(playerBridge, "dash manifest: %s", videoSource3.manifest);
        PlayerUtils.sendMessage(playerBridge.handler, playerBridge, metadata, 1);
    }

    /**
     * Only a real change tears down the views. Calling with the current mode keeps the existing
     * render view for reuse.
     */
    private final void setSurfaceMode(SurfaceMode surfaceMode) {
        if (this.surfaceMode != surfaceMode) {
            this.releaseViews();
            this.surfaceMode = surfaceMode;
        }
    }

    /**
     * The order is: cancel the pending restore, detach the lifecycle helper if flagged, detach the
     * placeholder image, halt the player, then close out the logging session. After that it
     * unregisters the listener and releases the bridge, sending message 8 with true. It then
     * cancels this scope, disables the storage, removes every observer and finally releases the
     * views.
     */
    public final void release() {
        SystemClock.elapsedRealtime();
        Runnable runnable = this.pendingSurfaceRunnable;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        this.pendingSurfaceRunnable = null;
        if (FeatureFlags.isEnabled(HeroVideoConfig.DETACH_ON_RELEASE)) {
            LifecycleHelper lifecycleHelper = callback;
            if (lifecycleHelper != null) {
                lifecycleHelper.detach(this);
            }
            this.callback = null;
        }
        if (this.usePlaceholder) {
            ImageView imageView = this.placeholderView;
            if (imageView != null) {
                ViewDetacher.detach(imageView);
            }
        }
        PlayerBridge playerBridge = this.heroPlayer;
        PlayerBridge.halt(playerBridge);
        PlaybackSession playbackSession = this.playbackSession;
        if (playbackSession != null) {
            PlayerSession playerSession = playbackSession.session;
            if (playerSession != null) {
                EventCounters counters = playerSession.counters;
                if (counters.mFixLeakInPlayerListener) {
                    playerSession.released.set(true);
                }
                // A missing session key is regenerated, so the reset event and the end of session
                // are always logged under some key. The key is cleared afterwards.
                String sessionKey = playerSession.sessionKey;
                if (sessionKey == null) {
                    sessionKey = PlayerSession.generateSessionKey(playerSession);
                }
                PlayerTimeSource timeSource = playerSession.timeSource;
                SessionEventLogger eventLogger = playerSession.eventLogger;
                SessionEventLogger.logEvent(LogEventType.PLAYER_RESET, eventLogger, sessionKey);
                SessionEventLogger.endSession(eventLogger, sessionKey);
                playerSession.sessionKey = null;
                SurfaceTarget sessionLogger = PlayerSession.findSurfaceTarget(playerSession, sessionKey);
                if (sessionLogger != null) {
                    // The final event carries the reason "reset" when mEnableResetEvent is on and
                    // "requested_pause" otherwise, together with the current position and load
                    // time.
                    long positionMs = (int) timeSource.bridge.getPositionMs();
                    sessionLogger.logEvent(null, null, null, null, null, null, null, null, null, null, null, null,
                            counters.mEnableResetEvent ? "reset" : "requested_pause", sessionKey, null, null, null, null, positionMs, playerSession.loadTime,
                            SystemClock.elapsedRealtime(), false);
                    sessionLogger.finish(1L);
                }
            }
            // The session is detached from the playback session so that it is not logged against
            // again.
            playbackSession.session = null;
        }
        PlayerSession sessionListener = this.playerListener;
        if (sessionListener != null) {
            playerBridge.listenerRegistry.listeners.remove(sessionListener);
        }
        playerBridge.release();
        PlayerBridge.log(playerBridge, "release");
        PlayerUtils.sendMessage(playerBridge.handler, playerBridge, true, 8);
        ScopeUtils.cancelScope(this);
        DataStorage storage = dataStorage;
        storage.enabled = false;
        AtomicBoolean disposed = storage.disposed;
        // Observers are removed while holding the disposed lock. The loop iterates over a copy of
        // the key set, so the map can change while the loop runs, and the map is cleared
        // afterwards.
        synchronized (disposed) {
            disposed.set(true);
            Map observers = storage.observers;
            for (Iterator iterator = SetFactory.keysCopy(observers.keySet()).iterator(); iterator.hasNext();) {
                AnimatedValue animatedValue = (AnimatedValue) iterator.next();
                animatedValue.removeObserver(storage.observer);
            }
            observers.clear();
        }
        // Views are released last, after the bridge has been released.
        releaseViews();
        SystemClock.elapsedRealtime();
    }

    /**
     * Clearing playWhenReady keeps a later playVideo from starting playback on its own.
     */
    public final void pause() {
        PlayerBridge.halt(heroPlayer);
        playWhenReady = false;
    }

    /**
     * The float target is truncated to whole milliseconds. Buffer-aware shortening applies only
     * when the setting is on and the target lies ahead of the current position.
     */
    public final void seekTo(float f) {
        int targetMs = (int) f;
        boolean optimizedSeek = useOptimizedSeek;
        PlayerBridge playerBridge = heroPlayer;
        HeroPlayerSetting heroPlayerSetting = playerBridge.setting;
        boolean enableBufferAwareJumpSeek = heroPlayerSetting.enableBufferAwareJumpSeek;
        int seekMs = targetMs;
        if (enableBufferAwareJumpSeek) {
            long positionMs = playerBridge.getPositionMs();
            long target = targetMs;
            if (target > positionMs) {
                int jumpSeekPosLeftoverBufferDurationMs = heroPlayerSetting.jumpSeekPosLeftoverBufferDurationMs;
                int jumpSeekReductionFactorPct = heroPlayerSetting.jumpSeekReductionFactorPct;
                int jumpMs = (int) (target - positionMs);
                long bufferedEndMs = playerBridge.bufferedEndMs;
                // The buffered amount is read only when bufferedEndMs is positive and is 0
                // otherwise. Shortening happens when that amount minus the target falls below
                // jumpSeekPosLeftoverBufferDurationMs.
                if ((CommonUtils.isPositive(bufferedEndMs < 0L ? -1 : bufferedEndMs == 0L ? 0 : 1) ? PlayerUtils.bufferInfo(playerBridge).bufferedMs : 0L) - target
                        < jumpSeekPosLeftoverBufferDurationMs) {
                    // Example: at position 10000 with target 30000, jumpMs is 20000. With a 25
                    // percent factor, reduceNotBelow receives 30000, 5000 and 0.
                    seekMs = Factories.reduceNotBelow(targetMs, jumpMs * jumpSeekReductionFactorPct / 100, 0);
                }
            }
        }
        PlayerBridge.log(playerBridge, "seekTo: seekTimeMsWithPreview: %d, jumpSeek: %s", targetMs, true);
        // Target, id and timestamp are stored on the bridge before message 4 is sent with [target,
        // id, optimized flag, 0, ""]. seekId comes from a static counter, so ids increase across
        // all bridges.
        playerBridge.seekTarget = seekMs;
        playerBridge.seekId = PlayerBridge.seekSequence.incrementAndGet();
        playerBridge.seekTime = SystemClock.elapsedRealtime();
        PlayerUtils.sendMessage(playerBridge.handler, playerBridge, new Object[]{playerBridge.seekTarget, playerBridge.seekId, optimizedSeek ? 1L : 0L, KotlinUtils.zeroLong(), ""}, 4);
    }

    /**
     * str is an explicit projection, z becomes pendingPlayOnResume and z2 the stereo setting.
     * Without str, the projection is parsed from FBProjection="..." in projectionText, and the
     * resulting name is matched case-insensitively against the layout names. Only a missing or
     * unmatched projection, which gives INVALID_ID, continues to view setup and playback. A
     * projection that matches a layout name logs an error and posts Failed.
     */
    public final void playVideo(VideoSourceParams videoSourceParams, SurfaceMode surfaceMode, String str, boolean z, boolean z2) {
        this.setSurfaceMode(surfaceMode);
        this.convertToStereo = z2;
        Integer layoutId;
        layoutFound: {
            layoutMissing: {
                projectionKnown: {
                    if (str == null || str.length() == 0) {
                        String projectionText = videoSourceParams.projectionText;
                        if (projectionText == null || projectionText.length() == 0) {
                            break layoutMissing;
                        }
                        Pattern projectionPattern = Pattern.compile("FBProjection=\"([^\"]+)\"");
                        Preconditions2.requireNonNull(projectionPattern);
                        Matcher matcher = projectionPattern.matcher(projectionText);
                        Preconditions2.requireNonNull(matcher);
                        if (!matcher.find(0)) {
                            break layoutMissing;
                        }
                        ProjectionMatch match = new ProjectionMatch(projectionText, matcher);
                        List<String> groups = match.groups;
                        if (groups == null) {
                            groups = new GroupList(match);
                            match.groups = groups;
                        }
                        // Group 1 is the quoted value. For example, FBProjection="barrel" yields
                        // "barrel", while an unrecognised name such as "fisheye" is replaced by
                        // "equirectangular".
                        str = MathUtils.listItem(groups, 1);
                        projectionUnknown: {
                            String knownProjection;
                            // Each hash case is confirmed with equals, so only the exact names
                            // rotated_cubemap, barrel, half_equirectangular and cubemap keep their
                            // value.
                            switch (str.hashCode()) {
                                case -2101840591:
                                    if (str.equals("rotated_cubemap")) {
                                        break projectionKnown;
                                    }
                                    break projectionUnknown;
                                case -1396219994:
                                    knownProjection = "barrel";
                                    break;
                                case 33772338:
                                    knownProjection = "half_equirectangular";
                                    break;
                                case 1111783687:
                                    knownProjection = "cubemap";
                                    break;
                                default:
                                    break projectionUnknown;
                            }
                            if (str.equals(knownProjection)) {
                                break projectionKnown;
                            }
                        }
                        str = "equirectangular";
                    }
                }
                Integer[] boxedIntArray = AppConstants.idsOf(13);
                int length = boxedIntArray.length;
                for (int index = 0; index < length; index++) {
                    layoutId = boxedIntArray[index];
                    if (VideoLayout.layoutName(layoutId).equalsIgnoreCase(str)) {
                        break layoutFound;
                    }
                }
            }
            layoutId = AppConstants.INVALID_ID;
        }
        Preconditions2.requireNonNull(layoutId);
        // In MULTI_VIEW_SBS mode a deferred PlayerTask is launched in this view's scope, whatever
        // the layout result.
        if (surfaceMode == SurfaceMode.MULTI_VIEW_SBS) {
            Dispatcher defaultDispatcher = DispatcherProvider.DEFAULT;
            LaunchMode launchMode = LaunchMode.DEFERRED;
            PlayerTask stereoTask = new PlayerTask(videoSourceParams, this, null, 21);
            CoroutineLauncher.launch(AppConstants.DEFAULT_ID, launchMode, stereoTask, this);
        }
        if (layoutId == AppConstants.INVALID_ID) {
            // textureOpaque holds the stereo setting the TextureView was built with, so a changed
            // stereo setting drops the TextureView and forces a rebuild.
            if (!Preconditions2.areEqual(textureOpaque, convertToStereo)) {
                TextureView textureView3 = textureView;
                if (textureView3 != null) {
                    removeView(textureView3);
                    textureView = null;
                }
            }
            TextureView currentTextureView = textureView;
            int visible = 0;
            // A view is created only when none exists. When one is reused, only the placeholder
            // visibility is refreshed. Surface mode ordinal 0 builds a SurfaceView, 1 a
            // TextureView and 2 the spherical view, and any other ordinal throws.
            if (currentTextureView == null && surfaceView == null && sphericalView == null) {
                removeView(null);
                int ordinal = this.surfaceMode.ordinal();
                if (ordinal != 2) {
                    View createdView;
                    if (ordinal != 1) {
                        if (ordinal != 0) {
                            throw UnreachableFactory.create();
                        }
                        Context context = getContext();
                        SurfaceView newSurfaceView = new SurfaceView(context);
                        surfaceView = newSurfaceView;
                        textureOpaque = null;
                        SurfaceHolder surfaceHolder = newSurfaceView.getHolder();
                        callbackSkipped: {
                            holderReady: {
                                // Side-by-side stereo is set only on platform SDK 81 and above.
                                // When stereo is on there, the holder is wrapped in a
                                // StereoSurfaceHolder and the callback is attached to the wrapper.
                                // The callback is skipped only when the holder is null.
                                if (VrosBuild.getSdkVersion() >= 81) {
                                    SurfaceViewExt.setStereoSideBySide(newSurfaceView, convertToStereo);
                                    if (convertToStereo) {
                                        Preconditions2.requireNonNull(context);
                                        Preconditions2.requireNonNullValue(surfaceHolder);
                                        Integer stereoId = AppConstants.DEFAULT_ID;
                                        surfaceHolder = new StereoSurfaceHolder(context, surfaceHolder, stereoId);
                                        break holderReady;
                                    }
                                }
                                if (surfaceHolder == null) {
                                    break callbackSkipped;
                                }
                            }
                            surfaceHolder.addCallback(new PlayerSurfaceCallback(this));
                        }
                        createdView = surfaceView;
                    } else {
                        Context context = getContext();
                        TextureView newTextureView = new TextureView(context);
                        createdView = newTextureView;
                        // The listener captures the stereo flag now, and textureOpaque records the
                        // same value for the rebuild check above.
                        newTextureView.setOpaque(false);
                        boolean stereo = convertToStereo;
                        newTextureView.setSurfaceTextureListener(new PlayerTextureListener(this, stereo));
                        textureView = newTextureView;
                        textureOpaque = convertToStereo;
                    }
                    // Inserted at index 0 so the render view sits beneath any other children, such
                    // as the placeholder.
                    addView(createdView, 0);
                } else {
                    ColorSpace colorSpace = SurfaceState.COLOR_SPACE;
                    Context context = Preconditions2.contextOf(this);
                    // The spherical path also registers an event adapter with the bridge, and
                    // releaseViews later removes it.
                    SurfaceState newSphericalView = sphericalView = new SurfaceState(context);
                    textureOpaque = null;
                    addView(newSphericalView, 0);
                    PlayerEventAdapter playerEventAdapter = (PlayerEventAdapter) (sphericalSurfaceListener = new PlayerEventAdapter(this));
                    heroPlayer.listenerRegistry.listeners.add(playerEventAdapter);
                }
            } else {
                View imageView3 = this.placeholderView;
                if (imageView3 != null) {
                    imageView3.setVisibility(!playerState.value.showsPlaceholder() ? 8 : visible);
                }
            }
            // The request is sent after the views exist. Volume is then reapplied to both the
            // bridge and the controller, with soundOn cleared before setVolume.
            setRequest(videoSourceParams);
            PlayerBridge heroPlayer3 = this.heroPlayer;
            AnimatedValue<Float> animatedValue = this.volumeState;
            heroPlayer3.setVolumeLevel(MathUtils.unboxFloat(animatedValue.value));
            VolumeController touchSeekController3 = this.touchSeekController;
            touchSeekController3.soundOn.set(false);
            touchSeekController3.setVolume(MathUtils.unboxFloat(animatedValue.value));
            this.pendingPlayOnResume = z;
            // When playWhenReady is false, z decides whether restartPlayback primes the player.
            // When it is true, playback starts and the flag is consumed.
            if (!playWhenReady) {
                if (z) {
                    this.restartPlayback();
                }
                return;
            }
            this.playEventController.reportPlayReason(AppConstants.DEFAULT_ID);
            heroPlayer3.play();
            this.playWhenReady = false;
            return;
        }
        Log.e("OCHeroVideoPlayer",
                CommonUtils.concat("Unable to find spherical provider for provided projection type ", VideoLayout.layoutName(layoutId))
                .toString());
        playerState.postValue(PlayerState.Failed);
    }

    /**
     * Maps the reason string to one of the ids from AppConstants.idsOf(6) by name, and any id
     * outside 1 to 5 is named autoplay_initiated. For example, "resume" matches the id whose int
     * value is 4. An unmatched string reports INVALID_ID and null reports UNSET_ID, and every path
     * plays and sets playWhenReady.
     */
    public final void startPlayback(String str) {
        Integer reason;
        if (str != null) {
            Integer[] reasons = AppConstants.idsOf(6);
            int length = reasons.length;
            for (int i = 0; i < length; i++) {
                reason = reasons[i];
                String reasonName;
                switch (reason.intValue()) {
                    case 1:
                        reasonName = "user_initiated";
                        break;
                    case 2:
                        reasonName = "loop_initiated";
                        break;
                    case 3:
                        reasonName = "product_initiated";
                        break;
                    case 4:
                        reasonName = "resume";
                        break;
                    case 5:
                        reasonName = "unknown";
                        break;
                    default:
                        reasonName = "autoplay_initiated";
                        break;
                }
                if (reasonName.equals(str)) {
                    playEventController.reportPlayReason(reason);
                    heroPlayer.play();
                    playWhenReady = true;
                    return;
                }
            }
            reason = AppConstants.INVALID_ID;
        } else {
            reason = AppConstants.UNSET_ID;
        }
        playEventController.reportPlayReason(reason);
        heroPlayer.play();
        playWhenReady = true;
    }

    @Override
    public final void onHostDestroy() {
        release();
    }

    /**
     * Acts only when the player is active. State is set to PausedInBackground after pause so that
     * onHostResume can tell a background pause from a user pause.
     */
    @Override
    public final void onHostPause() {
        if (heroPlayer.isActive()) {
            pause();
            playerState.setValue(PlayerState.PausedInBackground);
        }
    }

    /**
     * Resumes only from PausedInBackground and reports a null reason, which becomes UNSET_ID.
     */
    @Override
    public final void onHostResume() {
        if (playerState.value == PlayerState.PausedInBackground) {
            startPlayback(null);
        }
    }

    public final boolean getAutoPlay() {
        return autoPlay;
    }

    public final boolean getConvertToStereo() {
        return convertToStereo;
    }

    @Override
    public CoroutineContextHolder getCoroutineContext() {
        return coroutineContext;
    }

    public final long getCurrentPositionMs() {
        return heroPlayer.getPositionMs();
    }

    @Override
    public DataStorage getDataStorage() {
        return dataStorage;
    }

    public final PlayerBridge getHeroPlayer() {
        return heroPlayer;
    }

    public EventCounters getLoggerSDKConfig() {
        return null;
    }

    public final boolean getLoop() {
        return loop;
    }

    public String getOfflineVideoId() {
        return null;
    }

    public TriggerType getOriginalTriggerType() {
        return null;
    }

    public TriggerType getPlayEventTriggerType() {
        return null;
    }

    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Reads the speed from the bridge, not from playbackSpeedState.
     */
    public float getCurrentPlaybackSpeed() {
        return heroPlayer.playbackSpeed;
    }

    public VideoSource getPlayerVideoSource() {
        return null;
    }

    public final AnimatedValue<Pair2<Long, Long>> getProgress() {
        return progressState;
    }

    public final AnimatedValue<Size> getSize() {
        return sizeState;
    }

    public final AnimatedValue<PlayerState> getState() {
        return playerState;
    }

    public final boolean getUseOptimizedSeek() {
        return useOptimizedSeek;
    }

    public final long getVideoDurationMs() {
        return heroPlayer.getDurationMs();
    }

    /**
     * Returns null until setRequest has set a source.
     */
    public String getVideoId() {
        VideoSource source = videoSource;
        if (source != null) {
            return source.id;
        }
        return null;
    }

    public final VideoSource getVideoSource() {
        return videoSource;
    }

    public VideoType getVideoType() {
        VideoSource source = videoSource;
        if (source != null) {
            return source.videoType;
        }
        return null;
    }

    public Integer getViewHeight() {
        return getHeight();
    }

    public Integer getViewWidth() {
        return getWidth();
    }

    public final AnimatedValue<Float> getVolume() {
        return volumeState;
    }

    /**
     * Scaling is recomputed only for a non-zero size that actually changed.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != 0 && height != 0 && (width != oldWidth || height != oldHeight)) {
            applyAspectRatio(this);
        }
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setEnableStereoForMono(boolean enable) {}

    public final void setEnableTrueStereo(boolean enable) {}

    public final void setLoop(boolean loop) {
        this.loop = loop;
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Reapplies both the view scaling and the placeholder scale type at once, so the new mode
     * shows without waiting for a size or state change.
     */
    public final void setResizeMode(ResizeMode resizeMode) {
        Preconditions2.requireNonNullAt(resizeMode, 0);
        this.resizeMode = resizeMode;
        applyAspectRatio(this);
        updatePlaceholder(this);
    }

    /**
     * Gated by a feature gate, so the call does nothing when the gate is off. When it is on,
     * message 51 goes to the bridge before the bridge's local scrubbing flag is updated.
     */
    public final void setScrubbingModeEnabled(boolean enabled) {
        if (FeatureGates.get(getContext()).isEnabled("vr_capture_media_sharing_2026:enable_scrubbing_mode")) {
            PlayerBridge playerBridge = heroPlayer;
            Object[] logArgs = new Object[1];
            Boolean enabledValue = (Boolean) (logArgs[0] = enabled);
            PlayerBridge.log(playerBridge, "setScrubbingModeEnabled: %s", logArgs);
            PlayerUtils.sendMessage(playerBridge.handler, playerBridge, enabledValue, 51);
            playerBridge.scrubbingMode.set(enabled);
        }
    }

    public final void setStereoMonoYawSeparation(float separation) {}

    public final void setTrueStereoLayout(String layout) {
        Preconditions2.requireNonNullAt(layout, 0);
    }

    public final void setUseOptimizedSeek(boolean useOptimizedSeek) {
        this.useOptimizedSeek = useOptimizedSeek;
    }
}
