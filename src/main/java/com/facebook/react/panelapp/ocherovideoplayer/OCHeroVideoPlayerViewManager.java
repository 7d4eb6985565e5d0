/*
 * Bridges a React Native video component to native HeroVideoContainer views. A0P builds one
 * container per react tag and hands it a per-surface PendingView, the shared VideoPlayerRegistry,
 * the lifecycle adapter and three lazily built providers. The @ReactProp setters push JS props
 * into the container or its video player. Each setter is guarded by shouldDiscardUpdate, so a
 * container whose player is parented elsewhere does not overwrite it. A0W prunes per-surface state
 * when a surface stops, A0X releases or hands off a dropped container's player, and invalidate
 * tears the manager down. The constructor registers the manager with the React context for host
 * lifecycle callbacks, and invalidate undoes that registration.
 */
package com.facebook.react.panelapp.ocherovideoplayer;

import app.core.BooleanUtils;
import app.core.StringUtils;
import app.core.AtomicFactory;
import app.core.CompatUtils;
import app.core.ErrorFactory;
import app.core.ConstructorDefaults;
import app.core.SurfaceMode;
import app.core.ResizeMode;
import app.core.ReactViewProps;
import app.core.EventSource;
import app.core.MutableIterableMarker;
import app.core.LazyPropertyFactory;
import app.core.LazyFactory;
import app.core.InitializerTask;
import app.core.ListCopyUtil;
import app.core.MutableListMarker;
import app.core.MathUtils;
import app.core.FeatureFlagKey;
import app.core.VideoSourceParams;
import app.core.LogUtils;
import app.core.Continuation;
import app.core.CoroutineContextHolder;
import app.core.CoroutineLauncher;
import app.core.DispatcherHolder;
import app.core.Dispatchers;
import app.core.EmptyCoroutineContext;
import app.core.CoroutineScopeCanceller;
import app.core.ReactContext2;
import app.core.Preconditions2;
import app.core.TypeCastHelper;
import app.core.FeatureFlags;
import app.core.ViewFactoryProvider;
import app.core.PlayerListenerFactory;
import app.core.PlayerSupplier;
import app.core.HeroVideoPlayerView;
import app.core.LifecycleOwnerAdapter;
import app.core.DebugConfig;
import app.core.CoroutineStateMachine;
import app.core.ContextHolder;
import app.core.ReactContext3;
import app.core.ReactContext4;
import app.core.PlaceholderImageView;
import app.core.LifecycleAware;
import app.core.HostLifecycle;
import app.core.AppConstants;
import app.core.HeroVideoContainer;
import app.core.HeroVideoPlayerPropertySetter;
import app.core.VideoPlayerRegistry;
import app.core.DropViewInstanceTask;
import app.core.SurfaceIdMatcher;
import app.core.PendingView;
import app.core.ViewRegistry2;
import app.core.NavigationStack;
import app.core.ViewCommandHandler;
import app.core.StateWrapper;
import app.core.ImageViewUtil;
import app.core.ViewConfigurator;
import app.core.ViewDetacher;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.Stack;

public final class OCHeroVideoPlayerViewManager extends ViewGroupManager implements Continuation, LifecycleAware, HostLifecycle, ViewCommandHandler {
    public final ReactContext2 reactContext;
    /**
     * Passed to every container built in A0P; the four-argument constructor forces it to false
     * when bit value 2 of its mask is set.
     */
    public final boolean sharedPlayerEnabled;
    /**
     * These three delegates are resolved through getValue in A0P, so the providers are not built
     * in the constructor but on the first view creation.
     */
    public final EventSource viewFactoryProvider$delegate;
    public final EventSource playerSupplier$delegate;
    public final EventSource listenerProvider$delegate;
    /**
     * Passed to every container and the only target that onHostPause and onHostResume forward to.
     */
    public final LifecycleOwnerAdapter lifecycleManager;
    /**
     * Maps surface id to one PendingView shared by all containers created on that surface; an
     * entry is added lazily in A0P, removed in A0W on surface stop, and all are cleared in
     * invalidate.
     */
    public final ViewRegistry2 playerCache;
    /**
     * Holds a NavigationStack per shared video key; A0W removes matching entries of a stopped
     * surface from these stacks, and A0X drops a key once the registry reports it empty.
     */
    public final VideoPlayerRegistry sharedPlayerRegistry;
    /**
     * Returned by getCoroutineContext, passed to each container, and cancelled in invalidate.
     */
    public final CoroutineContextHolder coroutineContext;

    /**
     * Returns true when the container's video player currently lives in another container,
     * in which case the prop update for this container is ignored.
     */
    public static final boolean shouldDiscardUpdate(HeroVideoContainer container, String operation) {
        // Ownership is decided by the player's current parent view, not by any field stored on the
        // container.
        ViewParent parent = container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().getParent();

        HeroVideoContainer videoParent = parent instanceof HeroVideoContainer ? (HeroVideoContainer) parent : null;
        // A player with no parent, or with a parent that is not a HeroVideoContainer, counts as
        // owned here, so the prop applies.
        if (videoParent == null) {
            return false;
        }

        String parentKey = videoParent.sharedVideoKey;
        if (container.equals(videoParent)) {
            return false;
        }
        // Even when another container holds the player, the update still applies if that holder
        // has a shared key whose registry state is AppConstants.DEFAULT. Example: container B sets
        // a prop while the player sits in A; if A's key reports DEFAULT the update goes through,
        // otherwise it is logged and dropped.
        if (parentKey != null) {
            if (videoParent.registry.getState(videoParent, parentKey) == AppConstants.DEFAULT) {
                return false;
            }
        }

        // The debug log names the requesting container, the holding parent and the operation label
        // passed in by the setter.
        if (DebugConfig.enabled) {
            int i = DebugConfig.verbose ? 1 : 0;
            StringBuilder sb = CompatUtils.newStringBuilder();
            BooleanUtils.appendAround(container, "Discarding update for videoPlayer for container: ", " - videoParentId: ", sb);
            StringUtils.appendObject(videoParent, sb);
            BooleanUtils.logBuilder(sb.append(" - operation: ").append(operation), i);
        }
        return true;
    }

    @Override
    public final View A0P(ReactViewProps props, StateWrapper stateWrapper, ReactContext4 context, int reactTag) {
        // The shared key is taken from the initial props because it is a constructor argument of
        // the container; null props give a container with no shared key.
        String sharedVideoKey = props != null ? props.backingMap.getString("sharedVideoKey") : null;
        if (DebugConfig.enabled && DebugConfig.verbose) {
            Log.w("OCHeroVideoPlayerViewManager", LogUtils.wrapInt("createViewInstance [", ']', reactTag));
        }
        Set<String> sharedPlayerKeys = HeroVideoContainer.SHARED_PLAYER_KEYS;
        ViewRegistry2 registry = this.playerCache;
        int surfaceId = context.surfaceId;
        // Get-or-create the PendingView for this surface, so every container on the same surface
        // receives the same instance until A0W or invalidate removes it.
        Map map2 = registry.entries;
        Integer key = surfaceId;
        Object obj = map2.get(key);
        if (obj == null) {
            obj = new PendingView<>();
            map2.put(key, obj);
        }
        PendingView pendingView2 = (PendingView) obj;
        VideoPlayerRegistry videoPlayerRegistry = this.sharedPlayerRegistry;
        LifecycleOwnerAdapter lifecycleOwnerAdapter = this.lifecycleManager;
        // Reading the lazy delegates here builds each provider on the first view creation.
        ViewFactoryProvider value = (ViewFactoryProvider) this.viewFactoryProvider$delegate.getValue();
        CoroutineContextHolder coroutineContextHolder = this.coroutineContext;
        boolean z = this.sharedPlayerEnabled;
        PlayerSupplier value2 = (PlayerSupplier) this.playerSupplier$delegate.getValue();
        PlayerListenerFactory value3 = (PlayerListenerFactory) this.listenerProvider$delegate.getValue();
        View container2 = new HeroVideoContainer(pendingView2, videoPlayerRegistry, value2, value3, context, value, lifecycleOwnerAdapter, sharedVideoKey, coroutineContextHolder, reactTag, z);
        // The view id is set to the react tag before the remaining setup calls run.
        container2.setId(reactTag);
        ((HeroVideoContainer) container2).contextHolder = this;
        A0a(container2, context);
        // Initial props are applied only when non-null; a non-null state wrapper is still applied
        // when props are null, and the null props are passed along to it.
        if (props != null) {
            A0Z(container2, props);
        }
        if (stateWrapper != null) {
            A0S(container2, props, stateWrapper);
        }
        return container2;
    }

    @Override
    public final Map<String, Object> A0U() {
        // The superclass map is copied into a mutable map before four direct events are added,
        // each mapping a JS registration name to its top-level native name, e.g. onProgressChanged
        // to topProgressChanged.
        Map map = ContextHolder.toMutableMap(super.A0U());
        ContextHolder.putEvent("onVideoStateChanged", "topVideoStateChanged", map);
        ContextHolder.putEvent("onProgressChanged", "topProgressChanged", map);
        ContextHolder.putEvent("onPlayerIDChanged", "topPlayerIDChanged", map);
        ContextHolder.putEvent("onVideoSizeChanged", "topVideoSizeChanged", map);
        return map;
    }

    @Override
    public final void A0W(int surfaceId) {
        super.A0W(surfaceId);
        // Forget the surface's PendingView so a later container on a reused surface id gets a
        // fresh one.
        this.playerCache.entries.remove(Integer.valueOf(surfaceId));
        VideoPlayerRegistry videoPlayerRegistry = this.sharedPlayerRegistry;
        // Keys whose stacks become empty are collected here and removed after the loop, so the
        // stacks map is not changed while its entry iterator is in use.
        AbstractCollection emptiedKeys = CompatUtils.newArrayList();
        Map<String, NavigationStack> map = videoPlayerRegistry.stacks;
        Iterator it = BooleanUtils.entryIterator(map);
        // Drop every stacked container of the stopped surface; keys left with no container are removed below
        while (it.hasNext()) {
            Map.Entry entry = AtomicFactory.nextEntry(it);
            Object key = entry.getKey();
            Stack list2 = ((NavigationStack) entry.getValue()).history;
            SurfaceIdMatcher matcher = new SurfaceIdMatcher(surfaceId);
            // Lists without random access are pruned through their own iterator's remove.
            if (!(list2 instanceof RandomAccess)) {
                if (list2 instanceof MutableIterableMarker && !(list2 instanceof MutableListMarker)) {
                    TypeCastHelper.throwCastException("kotlin.collections.MutableIterable", list2);
                    throw ErrorFactory.createAndThrow();
                }
                Iterator iterator = list2.iterator();
                while (iterator.hasNext()) {
                    if (AtomicFactory.isTrue(matcher.invoke(iterator.next()))) {
                        iterator.remove();
                    }
                }
            } else {
                // Random-access lists are compacted in place: entries the matcher rejects shift
                // down to writeIndex, then the tail is cut. Example: history [a, b, c] with only b
                // matching: read 0 keeps a (writeIndex 1), read 1 skips b, read 2 moves c to index
                // 1 (writeIndex 2), then index 2 is removed, leaving [a, c].
                int lastIndex = CompatUtils.lastIndex(list2);
                int writeIndex = 0;
                // An empty list has lastIndex -1, skips the loop and keeps writeIndex 0.
                if (lastIndex >= 0) {
                    int readIndex = 0;
                    while (true) {
                        Object obj = list2.get(readIndex);
                        if (!AtomicFactory.isTrue(matcher.invoke(obj))) {
                            if (writeIndex != readIndex) {
                                list2.set(writeIndex, obj);
                            }
                            writeIndex++;
                        }
                        if (readIndex == lastIndex) {
                            break;
                        }
                        readIndex++;
                    }
                }
                // Removing from the last index down to writeIndex avoids shifting the remaining
                // elements on each removal.
                if (writeIndex < list2.size()) {
                    int lastIndex2 = CompatUtils.lastIndex(list2);
                    if (writeIndex <= lastIndex2) {
                        while (true) {
                            list2.remove(lastIndex2);
                            if (lastIndex2 == writeIndex) {
                                break;
                            }
                            lastIndex2--;
                        }
                    }
                }
            }
            // A stack left empty marks its key for removal, covering keys whose entries all
            // matched the stopped surface.
            if (list2.isEmpty()) {
                emptiedKeys.add(key);
            }
        }
        Iterator keyIterator = emptiedKeys.iterator();
        while (keyIterator.hasNext()) {
            String key2 = AtomicFactory.nextString(keyIterator);
            map.remove(key2);
            if (DebugConfig.enabled && DebugConfig.verbose) {
                Log.w("OCHeroVideoPlayerViewManager",
                        LogUtils.joinWithInt("---- [OCSharedVideoPlayers] Removed key from Map due to surface stop - key: ", key2,
                                ", surfaceId: ", surfaceId));
            }
        }
    }

    @Override
    public final void A0X(View droppedView) {
        HeroVideoContainer view = (HeroVideoContainer) droppedView;
        // Superclass handling runs first; the player is then handled according to whether the
        // container has a shared key.
        super.A0X(view);
        if (DebugConfig.enabled) {
            boolean verbose = DebugConfig.verbose;
            int id = view.getId();
            if (verbose) {
                Log.w("OCHeroVideoPlayerViewManager", LogUtils.wrapInt("onDropViewInstance [", ']', id));
            }
        }
        String str = view.sharedVideoKey;
        // A container without a shared key has its player released immediately.
        if (str == null) {
            HeroVideoContainer.releasePlayer(view);
        } else {
            VideoPlayerRegistry videoPlayerRegistry = view.registry;
            // With a shared key, work happens only when the registry reports the key empty: the
            // key's stack is removed and a DropViewInstanceTask for this container is posted to
            // its UI handler instead of running inline. When the key is not empty, nothing more
            // happens here.
            if (videoPlayerRegistry.isEmpty(str)) {
                videoPlayerRegistry.stacks.remove(str);
                if (DebugConfig.enabled && DebugConfig.verbose) {
                    LogUtils.warnJoined("---- [OCSharedVideoPlayers] Removed key from Map - key: ", str,
                            "OCHeroVideoPlayerViewManager");
                }
                if (DebugConfig.enabled) {
                    int i = DebugConfig.verbose ? 1 : 0;
                    StringBuilder sb = CompatUtils.newStringBuilder();
                    BooleanUtils.appendStrings("Queuing videoPlayer for recycle - Key : ", str, " - container: [", sb);
                    StringUtils.appendObject(view, sb);
                    BooleanUtils.logBuilder(sb.append(']'), i);
                }
                view.uiHandler.post(new DropViewInstanceTask(view));
                return;
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final CoroutineContextHolder getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void invalidate() {
        if (DebugConfig.enabled && DebugConfig.verbose) {
            Log.w("OCHeroVideoPlayerViewManager", "invalidate");
        }
        DispatcherHolder dispatcher = Dispatchers.dispatcher;
        // The coroutine block is launched on Dispatchers.dispatcher before the manager's coroutine
        // context is cancelled.
        CoroutineStateMachine block = new CoroutineStateMachine(this, null, 7);
        CoroutineLauncher.launch(AppConstants.DEFAULT, dispatcher, block, this);
        CoroutineScopeCanceller.cancel(null, this.coroutineContext);
        // Undoes the constructor's registration: the manager leaves registeredManagers and stops
        // receiving host lifecycle callbacks, then every surface's PendingView is dropped.
        ReactContext3 reactContext3 = ((ContextHolder) this).reactContext;
        reactContext3.registeredManagers.remove(this);
        reactContext3.removeLifecycleListener(this);
        this.playerCache.entries.clear();
    }

    @Override
    public final void onHostDestroy() {
        // Only logs; per-surface and manager teardown happen in A0W and invalidate.
        if (DebugConfig.enabled && DebugConfig.verbose) {
            Log.w("OCHeroVideoPlayerViewManager", "onHostDestroy");
        }
    }

    @Override
    public final void onHostPause() {
        if (DebugConfig.enabled && DebugConfig.verbose) {
            Log.w("OCHeroVideoPlayerViewManager", "onHostPause");
        }
        // Forwarded to the lifecycle adapter that every container received in A0P.
        this.lifecycleManager.onPause();
    }

    @Override
    public final void onHostResume() {
        if (DebugConfig.enabled && DebugConfig.verbose) {
            Log.w("OCHeroVideoPlayerViewManager", "onHostResume");
        }
        this.lifecycleManager.onResume();
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultBoolean = true, name = "autoPlay")
    public void setAutoPlay(HeroVideoContainer container, boolean autoPlay) {
        // Each setter first asks shouldDiscardUpdate, so a prop for a container whose player sits
        // in another container is dropped rather than applied; the string labels the prop in the
        // discard log.
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop autoplay")) {
            // Written straight into the player; the annotation default true applies when JS clears
            // the prop.
            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().autoPlay = autoPlay;
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultFloat = 0.0f, name = "borderRadius")
    public void setBorderRadius(HeroVideoContainer container, float borderRadius) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop borderRadius")) {
            container.setBorderRadius(borderRadius);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultBoolean = false, name = "enableJoystickControls")
    public void setEnableJoystickControls(HeroVideoContainer container, boolean enableJoystickControls) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop enableJoystickControls")) {
            container.joystickControlsEnabled = enableJoystickControls;
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultBoolean = false, name = "enableParallax")
    public void setEnableParallax(HeroVideoContainer container, boolean enableParallax) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop enableParallax")) {
            container.parallaxEnabled = enableParallax;
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultBoolean = true, name = "enableTouch")
    public void setEnableTouch(HeroVideoContainer container, boolean enableTouch) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop enableTouch")) {
            container.touchEnabled = enableTouch;
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultBoolean = false, name = "forceMono")
    public void setForceMono(HeroVideoContainer container, boolean forceMono) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop forceMono")) {
            container.setForceMono(forceMono);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultBoolean = true, name = "loop")
    public void setLoop(HeroVideoContainer container, boolean loop) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop loop")) {
            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().loop = loop;
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultBoolean = false, name = "muted")
    public void setMuted(HeroVideoContainer container, boolean muted) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop muted")) {
            if (DebugConfig.enabled) {
                int i = DebugConfig.verbose ? 1 : 0;
                StringBuilder sb = CompatUtils.newStringBuilder();
                BooleanUtils.appendAround(container, "ViewProp[", "] - setMuted ", sb);
                BooleanUtils.logBuilder(sb.append(muted), i);
            }
            // Muting sets volume to 0 and unmuting sets it to 1, overwriting what the volume prop
            // stored, since both write volumeState. Whichever of muted and volume is applied later
            // wins, so unmuting gives full volume rather than the earlier volume value.
            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().volumeState
                    .setValue(muted ? 0.0f : 1.0f);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultFloat = 0.4f, name = "parallaxPitchSensitivity")
    public void setParallaxPitchSensitivity(HeroVideoContainer container, float pitchSensitivity) {
        OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop parallaxPitchSensitivity");
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultFloat = 0.68f, name = "parallaxYawSensitivity")
    public void setParallaxYawSensitivity(HeroVideoContainer container, float yawSensitivity) {
        OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop parallaxYawSensitivity");
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "placeholderUri")
    public void setPlaceholderUri(HeroVideoContainer container, String placeholderUri) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop placeholderUri")) {
            HeroVideoPlayerView player2 = container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer();
            // A non-null URI is stored and the placeholder view for the current mode is created if
            // missing: a plain ImageView when usePlaceholder is true, a PlaceholderImageView when
            // it is false.
            if (placeholderUri != null) {
                player2.placeholderUri = placeholderUri;
                if (player2.usePlaceholder) {
                    ImageView view = player2.placeholderView;
                    if (view == null) {
                        Context context = player2.getContext();
                        view = new ImageView(context);
                    }
                    // Only a newly created view is added, so repeated URI updates reuse the
                    // attached view instead of stacking duplicates.
                    if (player2.placeholderView == null) {
                        player2.addView(view);
                        player2.placeholderView = view;
                    }
                } else {
                    PlaceholderImageView view2 = player2.placeholderDraweeView;
                    if (view2 == null) {
                        Context context2 = Preconditions2.contextOf(player2);
                        view2 = new PlaceholderImageView(context2);
                        // A new PlaceholderImageView is configured and given image defaults before
                        // it is attached.
                        ViewConfigurator.configure(context2, view2);
                        ImageViewUtil.applyDefaults(view2);
                    }
                    if (player2.placeholderDraweeView == null) {
                        player2.addView(view2);
                        player2.placeholderDraweeView = view2;
                    }
                }
                // updatePlaceholder runs only after the URI and view are in place.
                HeroVideoPlayerView.updatePlaceholder(player2);
                return;
            }
            // A null URI tears the placeholder down: the ImageView is cleared in usePlaceholder
            // mode, both possible views are detached, and both fields and the URI are reset to
            // null, so a later non-null URI rebuilds from scratch.
            if (player2.usePlaceholder) {
                ImageView view1 = player2.placeholderView;
                if (view1 != null) {
                    ViewDetacher.clear(view1);
                }
            }
            ImageView view6 = player2.placeholderView;
            if (view6 != null) {
                player2.removeView(view6);
            }
            player2.placeholderView = null;
            PlaceholderImageView view5 = player2.placeholderDraweeView;
            if (view5 != null) {
                player2.removeView(view5);
            }
            player2.placeholderDraweeView = null;
            player2.placeholderUri = null;
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "playbackSpeed")
    public void setPlaybackSpeed(HeroVideoContainer container, float playbackSpeed) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop playbackSpeed")) {
            // Speed is clamped to 0.5 through 2.0, e.g. 3.0 becomes 2.0 and 0.25 becomes 0.5.
            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().playbackSpeedState
                    .setValue(MathUtils.clamp(playbackSpeed, 0.5f, 2.0f));
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultInt = 0, name = "popOut")
    public void setPopOut(HeroVideoContainer container, int popOut) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop popOut")) {
            container.setPopOut(popOut);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "resizeMode")
    public void setResizeMode(HeroVideoContainer container, String resizeMode) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop resizeMode")) {
            if (resizeMode != null) {
                // The switch matches on hashCode, then confirms with equals, so another string
                // sharing a hash falls through; only stretch, cover and contain are accepted,
                // matched case-sensitively.
                switch (resizeMode.hashCode()) {
                    case -1881872635:
                        if (resizeMode.equals("stretch")) {
                            ResizeMode v2 = ResizeMode.STRETCH;
                            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().setResizeMode(v2);
                            return;
                        }
                        break;
                    case 94852023:
                        if (resizeMode.equals("cover")) {
                            ResizeMode v4 = ResizeMode.COVER;
                            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().setResizeMode(v4);
                            return;
                        }
                        break;
                    case 951526612:
                        if (resizeMode.equals("contain")) {
                            ResizeMode v6 = ResizeMode.CONTAIN;
                            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().setResizeMode(v6);
                            return;
                        }
                        break;
                }
            }
            // A null or unknown mode leaves the current resize mode untouched and only produces a
            // debug log.
            if (DebugConfig.enabled && DebugConfig.verbose) {
                Log.w("OCHeroVideoPlayerViewManager", LogUtils.joinThree("Resize mode '", resizeMode, "' is not supported."));
            }
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "sharedVideoKey")
    public void setSharedVideoKey(HeroVideoContainer container, String sharedVideoKey) {
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "source")
    public void setSource(HeroVideoContainer container, ReadableMap source) {
        // A null source, or one whose uri is missing or empty, is ignored and no player call is
        // made.
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop source") && source != null) {
            String uri = source.getString("uri");
            if (uri != null && uri.length() != 0) {
                String videoId = source.getString("videoId");
                String playerOrigin = source.getString("playerOrigin");
                String playerSubOrigin = source.getString("playerSubOrigin");
                String dashManifest = source.getString("dashManifest");
                // isLive defaults to false when the key is absent.
                boolean isLive = source.hasKey("isLive") ? source.getBoolean("isLive") : false;
                String projection = source.getString("projection");
                boolean renderFirstImage = ContextHolder.getOptionalBoolean(source, "renderFirstImage");
                String surfaceModeString = source.getString("surfaceMode");
                Iterator it2 = SurfaceMode.ENTRIES.iterator();
                Object obj;
                // First surface mode whose wire value matches, SURFACE_VIEW otherwise
                do {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it2.next();
                } while (!Preconditions2.areEqual(((SurfaceMode) obj).wireValue, surfaceModeString));
                SurfaceMode surfaceModeEnum = (SurfaceMode) obj;
                if (surfaceModeEnum == null) {
                    surfaceModeEnum = SurfaceMode.SURFACE_VIEW;
                }
                boolean prepareVideoPlayer = ContextHolder.getOptionalBoolean(source, "prepareVideoPlayer");
                // Position values stay null when their key is absent, keeping a missing value
                // distinct from 0.
                Integer startPositionMs = source.hasKey("startPositionMs") ? AtomicFactory.getInteger(source, "startPositionMs") : null;
                Integer clippingEndPositionMs = source.hasKey("clippingEndPositionMs") ? AtomicFactory.getInteger(source, "clippingEndPositionMs") : null;
                Integer clippingStartPositionMs = source.hasKey("clippingStartPositionMs") ? AtomicFactory.getInteger(source, "clippingStartPositionMs")
                        : null;
                boolean convertToStereo = ContextHolder.getOptionalBoolean(source, "convertToStereo");
                String navigationChain = source.getString("navigationChain");
                String upstreamPlayerSource = source.getString("upstreamPlayerSource");
                ReadableArray trackingsArr;
                AbstractCollection trackingValues;
                ArrayList trackings;
                // Tracking entries are converted with String.valueOf, so non-string JS values
                // arrive as their string forms; a missing or null array gives null rather than an
                // empty list.
                if (source.hasKey("trackings") && (trackingsArr = source.getArray("trackings")) != null
                        && (trackingValues = trackingsArr.toArrayList()) != null) {
                    trackings = ListCopyUtil.newListFor(trackingValues);
                    for (Object tracking : trackingValues) {
                        trackings.add(String.valueOf(tracking));
                    }
                } else {
                    trackings = null;
                }
                Integer videoChainingDepthLevel = source.hasKey("videoChainingDepthLevel") ? AtomicFactory.getInteger(source, "videoChainingDepthLevel")
                        : null;
                String videoChainingParentVideoId = source.getString("videoChainingParentVideoId");
                String videoChainingSessionId = source.getString("videoChainingSessionId");
                if (DebugConfig.enabled) {
                    int i = DebugConfig.verbose ? 1 : 0;
                    StringBuilder sb = CompatUtils.newStringBuilder();
                    BooleanUtils.appendStrings("source; uri = ", uri, "; dashManifest = ", sb);
                    BooleanUtils.logBuilder(sb.append(dashManifest).append("; surfaceMode = ").append(surfaceModeEnum), i);
                }
                // Boxed because VideoSourceParams takes a Boolean; after the default above it is
                // never null here.
                Boolean live = isLive;
                VideoSourceParams params = new VideoSourceParams(live, startPositionMs, clippingStartPositionMs, clippingEndPositionMs, videoChainingDepthLevel, uri, dashManifest, playerOrigin, playerSubOrigin, videoId,
                        navigationChain, videoChainingParentVideoId, videoChainingSessionId, upstreamPlayerSource, trackings, prepareVideoPlayer);
                // playVideo receives the collected params plus the display options kept outside
                // VideoSourceParams: surface mode, projection, renderFirstImage and
                // convertToStereo.
                container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer()
                        .playVideo(params, surfaceModeEnum, projection, renderFirstImage, convertToStereo);
            }
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "stereoLayerName")
    public void setStereoLayerName(HeroVideoContainer container, String stereoLayerName) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop stereoLayerName")) {
            container.setStereoLayerName(stereoLayerName);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "stereoLayout")
    public void setStereoLayout(HeroVideoContainer container, String stereoLayout) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop stereoLayout")) {
            // A cleared prop arrives as null and falls back to mono.
            if (stereoLayout == null) {
                stereoLayout = "mono";
            }
            container.setStereoLayout(stereoLayout);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "stereoMode")
    public void setStereoMode(HeroVideoContainer container, String stereoMode) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop stereoMode")) {
            // A cleared prop arrives as null and falls back to default.
            if (stereoMode == null) {
                stereoMode = "default";
            }
            container.setStereoMode(stereoMode);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(defaultFloat = 0.5f, name = "stereoMonoYawSeparation")
    public void setStereoMonoYawSeparation(HeroVideoContainer container, float stereoMonoYawSeparation) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop stereoMonoYawSeparation")) {
            container.setStereoMonoYawSeparation(stereoMonoYawSeparation);
        }
    }

    @com.facebook.react.uimanager.annotations.ReactProp(name = "volume")
    public void setVolume(HeroVideoContainer container, float volume) {
        if (!OCHeroVideoPlayerViewManager.shouldDiscardUpdate(container, "Prop volume")) {
            // Written without clamping, unlike playbackSpeed; it shares volumeState with the muted
            // prop.
            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer().volumeState.setValue(volume);
        }
    }

    public OCHeroVideoPlayerViewManager(ReactContext2 reactContext2, boolean sharedPlayerEnabled) {
        super(reactContext2, 0);
        this.reactContext = reactContext2;
        this.sharedPlayerEnabled = sharedPlayerEnabled;
        // The three providers are wrapped in lazy delegates, so building them waits until A0P
        // first reads them.
        InitializerTask initializer = new InitializerTask(this, 3);
        this.viewFactoryProvider$delegate = new LazyPropertyFactory<>(initializer);
        Integer lazyMode = AppConstants.LAZY_MODE;
        this.playerSupplier$delegate = LazyFactory.lazyWithArg(lazyMode, this, 2);
        this.listenerProvider$delegate = LazyFactory.lazyWithArg(lazyMode, this, 4);
        // The feature flag is read once here, so a later change to it does not reach this
        // manager's lifecycle adapter.
        boolean flagEnabled = FeatureFlags.isEnabled(FeatureFlagKey.KEY);
        this.lifecycleManager = new LifecycleOwnerAdapter(this, flagEnabled);
        this.playerCache = new ViewRegistry2();
        this.sharedPlayerRegistry = new VideoPlayerRegistry();
        this.coroutineContext = new EmptyCoroutineContext(null);
        new HeroVideoPlayerPropertySetter(this);
        // Registers for host lifecycle callbacks and joins registeredManagers; invalidate reverses
        // both.
        reactContext2.addLifecycleListener(this);
        reactContext2.registeredManagers.add(this);
    }

    public OCHeroVideoPlayerViewManager(ReactContext2 reactContext2, boolean enabled, int mask, ConstructorDefaults defaults) {
        // When the mask has bit value 2 set, enabled is replaced by false; the defaults argument
        // is never read.
        this(reactContext2, (mask & 2) != 0 ? false : enabled);
    }
}
