package app.core;

import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.HashSet;
import java.util.Set;

/**
 * The React view of OCHeroVideoPlayer: holds one HeroVideoPlayerView, its own or the one shared
 * by all containers with the same sharedVideoKey, and reports the player's state, progress, id
 * and size as events. The player's id lets media controls find it. With sharedPlayerEnabled, a
 * released player is parked for the next container of its surface.
 */
public final class HeroVideoContainer extends FrameLayout implements LifecycleOwner {
    public static final Set<String> SHARED_PLAYER_KEYS = new HashSet<>();
    public static final Set<String> trackedKeys = new HashSet<>();

    public final PendingView<HeroVideoPlayerView> pendingView;
    public final VideoPlayerRegistry registry;
    public final PlayerSupplier playerSupplier;
    public final PlayerListenerFactory listenerFactory;
    public final ViewFactoryProvider viewFactoryProvider;
    public final LifecycleOwnerAdapter lifecycleOwner;
    public final String sharedVideoKey;
    public final CoroutineContextHolder coroutineContext;
    public final boolean sharedPlayerEnabled;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public ContextHolder contextHolder;
    public HeroVideoPlayerView videoPlayer;
    public View view;
    public boolean attached;
    public boolean joystickControlsEnabled;
    public boolean parallaxEnabled;
    public boolean touchEnabled = true;
    public boolean forceMono;
    public int popOut;
    public float borderRadius;
    public float stereoMonoYawSeparation = 0.5F;
    public String stereoLayerName;
    public String stereoLayout = "mono";
    public String stereoMode = "default";

    public HeroVideoContainer(PendingView<HeroVideoPlayerView> pendingView, VideoPlayerRegistry registry, PlayerSupplier playerSupplier, PlayerListenerFactory listenerFactory, ReactContext4 context,
            ViewFactoryProvider viewFactoryProvider, LifecycleOwnerAdapter lifecycleOwner, String sharedVideoKey, CoroutineContextHolder coroutineContext, int reactTag, boolean sharedPlayerEnabled) {
        super(context);
        this.pendingView = pendingView;
        this.registry = registry;
        this.playerSupplier = playerSupplier;
        this.listenerFactory = listenerFactory;
        this.viewFactoryProvider = viewFactoryProvider;
        this.lifecycleOwner = lifecycleOwner;
        this.sharedVideoKey = sharedVideoKey;
        this.coroutineContext = coroutineContext;
        this.sharedPlayerEnabled = sharedPlayerEnabled;
        if (this.sharedVideoKey != null) {
            trackedKeys.add(this.sharedVideoKey);
        }
    }

    /**
     * The player of this container: the shared one of its key when another container created it,
     * else a parked player of the surface, else a new one. It is made on first use.
     */
    public final HeroVideoPlayerView getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer() {
        HeroVideoPlayerView player = videoPlayer;
        if (player != null) {
            return player;
        }
        NavigationStack stack = sharedVideoKey != null ? registry.stacks.get(sharedVideoKey) : null;
        if (stack != null) {
            player = stack.root;
        } else {
            player = sharedPlayerEnabled ? pendingView.take() : null;
            if (player == null) {
                player = new HeroVideoPlayerView(getContext(), playerSupplier, listenerFactory, viewFactoryProvider, lifecycleOwner.stateHolder, true);
            }
            player.setId(View.generateViewId());
        }
        videoPlayer = player;
        if (sharedVideoKey != null) {
            registry.push(this, sharedVideoKey);
        }
        if (player.getParent() == null) {
            take(player);
        }
        SwitchRunnable.schedule(this, player.playerState, this, 6);
        SwitchRunnable.schedule(this, player.progressState, this, 7);
        SwitchRunnable.schedule(this, player.sizeState, this, 8);
        return player;
    }

    /** Moves the player into this container and reports its id. */
    private void take(HeroVideoPlayerView player) {
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeView(player);
        }
        addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.view = player;
        player.post(new VideoPlayerReparentRunnable(this));
        ContextHolder holder = contextHolder;
        if (holder != null) {
            WritableNativeMap map = new WritableNativeMap();
            map.putInt("playerID", player.getId());
            EventDispatchers.dispatcherFor(holder).dispatchEvent(new HeroVideoEvent(map, AppConstants.PLAYER_ID_CHANGED, EventDispatchers.surfaceIdOf(holder), getId()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        HeroVideoPlayerView player = getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer();
        // The container shown last holds the shared player.
        if (player.getParent() != this) {
            take(player);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        String key = sharedVideoKey;
        NavigationStack stack = key != null ? registry.stacks.get(key) : null;
        if (stack != null) {
            stack.history.remove(new ViewTag(this, null));
            // The container shown before this one gets the shared player back.
            if (!stack.history.isEmpty()) {
                HeroVideoContainer previous = stack.history.peek().container;
                if (previous.attached && videoPlayer != null && videoPlayer.getParent() == this) {
                    previous.take(videoPlayer);
                }
            }
        }
    }

    public final void setBorderRadius(float radius) {
        this.borderRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), borderRadius);
            }
        });
        setClipToOutline(radius > 0.0F);
        invalidateOutline();
    }

    public final void setForceMono(boolean forceMono) {
        this.forceMono = forceMono;
        post(new EnableStereoModeRunnable(this));
    }

    public final void setPopOut(int popOut) {
        this.popOut = popOut;
        post(new EnableStereoModeRunnable(this));
    }

    public final void setStereoLayerName(String name) {
        this.stereoLayerName = name;
        post(new EnableStereoModeRunnable(this));
    }

    public final void setStereoLayout(String layout) {
        this.stereoLayout = layout;
        post(new EnableStereoModeRunnable(this));
    }

    public final void setStereoMode(String mode) {
        this.stereoMode = mode;
        post(new EnableStereoModeRunnable(this));
    }

    public final void setStereoMonoYawSeparation(float separation) {
        this.stereoMonoYawSeparation = separation;
        post(new EnableStereoModeRunnable(this));
    }

    /** Hands the stereo props to the player; a player without size is laid out to the container. */
    public static void applyStereo(HeroVideoContainer container) {
        HeroVideoPlayerView player = container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer();
        boolean stereo = !container.forceMono && !"mono".equals(container.stereoLayout);
        player.setEnableTrueStereo(stereo);
        player.setTrueStereoLayout(container.stereoLayout);
        player.setEnableStereoForMono(!container.forceMono && "stereoForMono".equals(container.stereoMode));
        player.setStereoMonoYawSeparation(container.stereoMonoYawSeparation);
        player.post(new StereoLayoutTask(container));
    }

    /** Parks the player for the next container of the surface when that is enabled, else releases it. */
    public static void release(HeroVideoContainer container) {
        HeroVideoPlayerView player = container.videoPlayer;
        if (player == null) {
            return;
        }
        container.videoPlayer = null;
        container.view = null;
        player.pause();
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeView(player);
        }
        if (!container.sharedPlayerEnabled || !container.pendingView.put(player)) {
            player.release();
        }
    }

    /** Releases the container's own player. */
    public static void releasePlayer(HeroVideoContainer container) {
        HeroVideoPlayerView player = container.videoPlayer;
        if (player == null) {
            return;
        }
        container.videoPlayer = null;
        container.view = null;
        player.release();
        container.removeView(player);
    }
}
