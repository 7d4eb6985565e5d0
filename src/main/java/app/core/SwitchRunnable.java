/*
 * Runs one of 41 numbered behaviours, plus a default, each time a single value is passed to
 * invoke, choosing the behaviour by the integer tag fixed at construction and acting on the target
 * object captured with it. Instances are built directly, through create, or through schedule,
 * which registers a new instance as an observer of an AnimatedValue so every emitted value is
 * routed into invoke. Each branch casts the incoming value and the target to the types that tag
 * expects, so the tag and the target object must be paired correctly when the instance is made.
 * Most branches update media-player UI, forward video events to React, drive surface lifecycle
 * callbacks, or complete futures, and they return VoidResult.INSTANCE. The provider branches 24 to
 * 26 instead return a newly built view manager.
 */
package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.util.Size;
import android.view.Choreographer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.facebook.react.bridge.CxxCallbackImpl;
import com.facebook.react.bridge.ReactSoftExceptionLogger;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.devsupport.inspector.FrameTimingSequence;
import com.facebook.react.panelapp.ocherovideoplayer.OCHeroVideoPlayerViewManager;
import com.facebook.react.panelapp.stereoview.StereoViewManager;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.meta.react.modules.splashscreen.SplashScreenModule;
import com.lorletix.ocui.view.OCSlider;
import com.lorletix.ocui.view.drawable.ProgressGradientDrawable;
import com.lorletix.react.ReactActivity;
import com.lorletix.react.blur.BlurViewManager;
import com.lorletix.spatializer.client.common.SpatializerClientNativeUtils;
import com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService;
import com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService$Stub$Proxy;
import com.lorletix.systemux.sharing.aidl.client.CameraBarLaunchClient$CameraBarLaunchListenerImpl;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * Single-argument callback whose behaviour is selected by {@link #tag}; {@link #target} is the object it acts on.
 */
public final class SwitchRunnable extends LambdaBase implements UnaryFunction {
    /**
     * Chooses the switch branch in invoke; it never changes after construction, so one instance
     * always runs the same branch.
     */
    public final int tag;
    /**
     * The object acted on, typed only as Object; each branch casts it to the class its tag
     * expects, and a mismatch fails with ClassCastException, which is rethrown unchanged.
     */
    public final Object target;

    /**
     * Passes identity to Preconditions2.checkNotNull with argument 0 and then returns the
     * runnable's target whatever identity is; branches use it to fetch their target while also
     * running that check on the incoming value.
     */
    public static Object unwrap(Object identity, SwitchRunnable runnable) {
        Preconditions2.checkNotNull(identity, 0);
        return runnable.target;
    }

    /**
     * Stores the value as target and keeps the tag; the constant 1 passed to LambdaBase matches
     * invoke taking exactly one argument.
     */
    public SwitchRunnable(Object value, int tag) {
        super(1);
        this.tag = tag;
        this.target = value;
    }

    /**
     * Static factory equivalent to the constructor, with the same argument order: target value
     * first, then tag.
     */
    public static SwitchRunnable create(Object value, int tag) {
        return new SwitchRunnable(value, tag);
    }

    /**
     * Builds a runnable for the given tag and target and hands it to animatedValue.observe with
     * owner, so invoke runs once per value the AnimatedValue emits to that owner.
     */
    public static void schedule(LifecycleOwner owner, AnimatedValue animatedValue, Object value, int tag) {
        animatedValue.observe(owner, new SwitchRunnable(value, tag));
    }

    /**
     * Dispatches on tag; branches 40 and default break out to the shared return at the end, while
     * every other branch returns directly from inside the switch.
     */
    @Override
    public final Object invoke(Object value) {
        // The whole switch sits in one try so that any Throwable, checked or not, leaves through
        // sneakyThrow unchanged instead of being wrapped.
        try {
            switch (this.tag) {
                // Selects the last enabled step as the new active step, replacing whatever step
                // was active before.
                case 0:
                    PlaybackState playbackState = (PlaybackState) unwrap(value, this);
                    StepList<DialogAnimator> stepList = playbackState.steps;
                    DialogAnimator active = null;
                    // Starting the iterator at size() places it after the last element, so
                    // previous() walks from the end toward the front; for an empty list the loop
                    // exits at once and active stays null.
                    ListIterator<DialogAnimator> stepIterator = stepList.listIterator(stepList.size());
                    while (true) {
                        if (!stepIterator.hasPrevious()) {
                            break;
                        }
                        DialogAnimator previous = stepIterator.previous();
                        if (previous.enabled) {
                            active = previous;
                            break;
                        }
                    }
                    DialogAnimator selected = active;
                    // An existing active step is cancelled before the field is overwritten, so two
                    // steps are never held as active at once.
                    if (playbackState.active != null) {
                        PlaybackState.cancelActive(playbackState);
                    }
                    // Null is stored when no step is enabled, which clears the active step.
                    playbackState.active = selected;
                    // Only EngineStep selections touch the engine: it is flushed first, and then
                    // an EngineTask for it is posted to the engine.
                    if (selected != null && (selected instanceof EngineStep)) {
                        VideoEngine videoEngine = ((EngineStep) selected).engine;
                        VideoEngine.flush(videoEngine);
                        videoEngine.post(new EngineTask(videoEngine));
                    }
                    return VoidResult.INSTANCE;
                case 1:
                    // Works on the active step or, when none is set, falls back to the last
                    // enabled step found by the same backward scan used in branch 0.
                    PlaybackEvent2 playbackEvent2 = (PlaybackEvent2) value;
                    PlaybackState playbackState2 = (PlaybackState) unwrap(playbackEvent2, this);
                    DialogAnimator current = playbackState2.active;
                    if (current == null) {
                        StepList<DialogAnimator> steps = playbackState2.steps;
                        ListIterator<DialogAnimator> candidateIterator = steps.listIterator(steps.size());
                        DialogAnimator found = null;
                        while (candidateIterator.hasPrevious()) {
                            DialogAnimator candidate = candidateIterator.previous();
                            if (candidate.enabled) {
                                found = candidate;
                                break;
                            }
                        }
                        current = found;
                        if (current == null) {
                            // With no active step and no enabled step, the event is ignored.
                            return VoidResult.INSTANCE;
                        }
                    }
                    if (current instanceof EngineStep) {
                        VideoEngine videoEngine2 = ((EngineStep) current).engine;
                        EngineSource source = videoEngine2.source;
                        // Track selection and listener iteration run only when the engine has a
                        // source.
                        if (source != null) {
                            for (EngineEffect effect : (HashSet<EngineEffect>) videoEngine2.selectTracks(
                                    ObjectFactories.copyOf(Collections.singletonList(source)), 0, 1)) {
                                Preconditions2.checkNotNull(playbackEvent2, 0);
                                List effects = effect.effects;
                                ArrayList collected = CompatUtils.newArrayList();
                                Iterator effectIterator = effects.iterator();
                                if (effectIterator.hasNext()) {
                                    effectIterator.next();
                                    throw CompatUtils.uninitialized("effects");
                                }
                                List progressList = CollectionUtils.toList(CollectionUtils.flatten(collected));
                                if (0 < progressList.size()) {
                                    progressList.get(0);
                                    throw CompatUtils.uninitialized("onProgress");
                                }
                            }
                            Iterator listenerIterator = videoEngine2.listeners.iterator();
                            if (listenerIterator.hasNext()) {
                                listenerIterator.next();
                                throw CompatUtils.uninitialized("onBackStackChangeProgressed");
                            }
                        }
                    }
                    return VoidResult.INSTANCE;
                case 2:
                    // A null Throwable stands for normal completion, and in that case the wrapped
                    // future must already be done; otherwise an IllegalArgumentException with the
                    // message "Failed requirement." is thrown.
                    if (((Throwable) value) == null) {
                        if (((FutureCanceller) this.target).future.isDone()) {
                            return VoidResult.INSTANCE;
                        }
                        throw CompatUtils.illegalArgument("Failed requirement.");
                    }
                    Throwable error = ((Throwable) value);
                    // A CancellationException cancels the future with mayInterruptIfRunning set to
                    // true instead of recording an error.
                    boolean cancelled = error instanceof CancellationException;
                    FutureCanceller canceller = (FutureCanceller) this.target;
                    if (cancelled) {
                        canceller.future.cancel(true);
                        return VoidResult.INSTANCE;
                    }
                    FutureResult futureResult = canceller.future;
                    // Any other error is unwrapped one level: a wrapper whose cause is an
                    // IOException records the IOException, while an error without a cause is
                    // recorded as itself.
                    Throwable cause = error.getCause();
                    if (cause == null) {
                        cause = error;
                    }
                    futureResult.setException(cause);
                    return VoidResult.INSTANCE;
                case 3:
                    // Closes the incoming Closeable after cancelling the delegate's pending
                    // deferred release.
                    Closeable closeable = (Closeable) value;
                    Preconditions2.checkNotNull(closeable, 0);
                    MainHandlers mainHandlers = MainHandlers.INSTANCE;
                    DrawableDelegate drawableDelegate = (DrawableDelegate) this.target;
                    Preconditions2.checkNotNull(drawableDelegate, 0);
                    Handler handler = MainHandlers.handler;
                    DeferredRelease deferredRelease = drawableDelegate.release;
                    // The release runnable is withdrawn from the main handler's pending posts and
                    // also removed from MainHandlers.queue, and both happen before close is
                    // called.
                    handler.removeCallbacks(deferredRelease);
                    MainHandlers.queue.remove(deferredRelease);
                    try {
                        closeable.close();
                        return VoidResult.INSTANCE;
                    } catch (IOException ignored) {
                        return VoidResult.INSTANCE;
                    }
                case 4:
                    // The target is a Function1; it is called with the same value, and its result
                    // is passed through Preconditions2.boxResult rather than discarded.
                    return Preconditions2.boxResult(((Function1) unwrap(value, this)).invoke(value));
                case 5:
                    // Executes one view command mount item against the ViewCommandDispatcher
                    // target, with one retry allowed.
                    MountCommand mountCommand = (MountCommand) value;
                    Preconditions2.checkNotNull(mountCommand, 0);
                    // The log line is written only when FabricFlags reports Fabric logging
                    // enabled.
                    if (FabricFlags.current.enableFabricLogs()) {
                        MountLogger.log(mountCommand, "dispatchMountItems: Executing viewCommandMountItem");
                    }
                    try {
                        ViewCommandDispatcher.execute((ViewCommandDispatcher) this.target, mountCommand);
                        return VoidResult.INSTANCE;
                    } catch (RetryableMountException retryable) {
                        // A failed view command is retried once before being reported
                        if (mountCommand.retries == 0) {
                            // Setting retries to 1 before re-queuing means a second
                            // RetryableMountException on the same command goes to the reporting
                            // branch below instead of looping.
                            mountCommand.retries = 1;
                            ((ViewCommandDispatcher) this.target).retry(mountCommand);
                            return VoidResult.INSTANCE;
                        }
                        // A command that has already been retried once is reported as a
                        // SoftMountException that wraps the retryable failure, under the
                        // MountItemDispatcher tag.
                        String message = BooleanUtils.concat("Caught exception executing ViewCommand: ", mountCommand);
                        Preconditions2.checkNotNull(message, 0);
                        ReactSoftExceptionLogger.A00("MountItemDispatcher", new SoftMountException(message, retryable));
                        return VoidResult.INSTANCE;
                    } catch (Throwable failure) {
                        // Any other failure is reported at once, whatever the retry count, wrapped
                        // together with the same message.
                        ReactSoftExceptionLogger.A00("MountItemDispatcher", ObjectFactories.wrapException(BooleanUtils.concat("Caught exception executing ViewCommand: ", mountCommand), failure));
                        return VoidResult.INSTANCE;
                    }
                case 6:
                    // Sends a state-change event for the hero video container, with the enum
                    // constant's name as the "state" value; for example, PlayerState.Playing is
                    // sent as "Playing".
                    PlayerState playerState = (PlayerState) value;
                    HeroVideoContainer heroVideoContainer = (HeroVideoContainer) unwrap(playerState, this);
                    Set<String> stateKeys = HeroVideoContainer.SHARED_PLAYER_KEYS;
                    ContextHolder stateHolder = heroVideoContainer.contextHolder;
                    Preconditions2.checkNotNull(stateHolder, 1);
                    WritableNativeMap stateMap = CompatUtils.newWritableMap();
                    stateMap.putString("state", playerState.name());
                    // The event carries the container's view id and the surface id taken from its
                    // context holder, so it reaches the matching React view.
                    EventDispatchers.dispatcherFor(stateHolder).dispatchEvent(new HeroVideoEvent(stateMap, AppConstants.STATE_CHANGED, EventDispatchers.surfaceIdOf(stateHolder), heroVideoContainer.getId()));
                    return VoidResult.INSTANCE;
                case 7:
                    // Expects a pair of (position, duration) and sends both in a progress event
                    // for the hero video container.
                    Pair2 positionPair = (Pair2) value;
                    Preconditions2.checkNotNull(positionPair, 0);
                    long currentPositionMs = AccessibilityHelper.toLong(positionPair.first);
                    long totalDurationMs = AccessibilityHelper.toLong(positionPair.second);
                    HeroVideoContainer progressContainer = (HeroVideoContainer) this.target;
                    Set<String> progressKeys = HeroVideoContainer.SHARED_PLAYER_KEYS;
                    ContextHolder progressHolder = progressContainer.contextHolder;
                    WritableNativeMap progressMap = Preconditions2.checkAndCreateMap(progressHolder, 1);
                    // Both values are narrowed from long to int before they are put into the map.
                    progressMap.putInt("currentPositionMs", (int) currentPositionMs);
                    progressMap.putInt("durationMs", (int) totalDurationMs);
                    EventDispatchers.dispatcherFor(progressHolder).dispatchEvent(new HeroVideoEvent(progressMap, AppConstants.PROGRESS, EventDispatchers.surfaceIdOf(progressHolder), progressContainer.getId()));
                    return VoidResult.INSTANCE;
                case 8:
                    // Sends the video's pixel width and height in a size event for the hero video
                    // container.
                    Size size = (Size) value;
                    HeroVideoContainer sizeContainer = (HeroVideoContainer) unwrap(size, this);
                    Set<String> sizeKeys = HeroVideoContainer.SHARED_PLAYER_KEYS;
                    ContextHolder sizeHolder = sizeContainer.contextHolder;
                    int videoWidth = size.getWidth();
                    int videoHeight = size.getHeight();
                    WritableNativeMap sizeMap = Preconditions2.checkAndCreateMap(sizeHolder, 1);
                    sizeMap.putInt("width", videoWidth);
                    sizeMap.putInt("height", videoHeight);
                    EventDispatchers.dispatcherFor(sizeHolder).dispatchEvent(new HeroVideoEvent(sizeMap, AppConstants.VIDEO_SIZE, EventDispatchers.surfaceIdOf(sizeHolder), sizeContainer.getId()));
                    return VoidResult.INSTANCE;
                case 9:
                    // Forwards a panel button input event, with the target view, to the shared
                    // PanelInputDispatcher.
                    PanelButtonInputEvent panelButtonInputEvent = (PanelButtonInputEvent) value;
                    Preconditions2.checkNotNull(panelButtonInputEvent, 0);
                    PanelInputDispatcher.INSTANCE.send((View) this.target, panelButtonInputEvent);
                    return VoidResult.INSTANCE;
                case 10:
                    // Hands the frame timing sequence to the inspector target for recording.
                    FrameTimingSequence frameTimingSequence = (FrameTimingSequence) value;
                    ((ReactHostInspectorTarget) unwrap(frameTimingSequence, this)).recordFrameTimings(frameTimingSequence);
                    return VoidResult.INSTANCE;
                // Reversed roles: the incoming value is attached to the target, rather than the
                // target acting on the value.
                case 11:
                    ((SurfaceTarget) value).attach((SurfaceOwner) unwrap(value, this));
                    return VoidResult.INSTANCE;
                case 12:
                    // Applies a player state snapshot to the PlayerView, changing icons only when
                    // the play or mute state actually differs from the view's cached flags.
                    PlayerStateSnapshot playerStateSnapshot = (PlayerStateSnapshot) value;
                    Preconditions2.checkNotNull(playerStateSnapshot, 0);
                    boolean snapshotPlaying = playerStateSnapshot.playing;
                    PlayerView playerView = (PlayerView) this.target;
                    if (snapshotPlaying != playerView.playing) {
                        playerView.playing = snapshotPlaying;
                        int playIcon;
                        // Playing shows the pause icon and paused shows the play icon, so the
                        // button always offers the opposite action.
                        if (snapshotPlaying) {
                            playIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_pause_filled_24;
                        } else {
                            playIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_play_filled_24;
                        }
                        playerView.playButton.setDrawableCenter(playerView.getContext().getTheme().getDrawable(playIcon));
                    }
                    boolean snapshotMuted = playerStateSnapshot.muted;
                    if (snapshotMuted != playerView.muted) {
                        playerView.muted = snapshotMuted;
                        int muteIcon;
                        if (snapshotMuted) {
                            muteIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_volume_off_filled_24;
                        } else {
                            muteIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_volume_on_filled_24;
                        }
                        playerView.muteButton.setDrawableCenter(playerView.getContext().getTheme().getDrawable(muteIcon));
                    }
                    boolean snapshotScrubbing = playerStateSnapshot.scrubbing;
                    // While not scrubbing, the slider follows the snapshot: its max is reset only
                    // when the duration differs, then progress and enabled state are applied.
                    if (!snapshotScrubbing) {
                        OCSlider ocSlider = playerView.slider;
                        if (ocSlider.getMax() != playerStateSnapshot.duration) {
                            ocSlider.setMax(playerStateSnapshot.duration);
                        }
                        ocSlider.setProgress(playerStateSnapshot.position);
                        ocSlider.setEnabled(BooleanUtils.isNonZero(playerStateSnapshot.duration));
                    } else {
                        // While scrubbing, the slider is left alone so the user's drag is not
                        // overwritten; the reported position is parked in pendingPosition instead.
                        playerView.pendingPosition = playerStateSnapshot.position;
                    }
                    // The view is invalidated when the scrubbing flag changes and on every
                    // snapshot while it stays true; it is skipped only when not scrubbing before
                    // or after.
                    boolean wasScrubbing = playerView.scrubbing;
                    if (snapshotScrubbing != wasScrubbing) {
                        playerView.scrubbing = snapshotScrubbing;
                        playerView.invalidate();
                        return VoidResult.INSTANCE;
                    } else if (!wasScrubbing) {
                        return VoidResult.INSTANCE;
                    } else {
                        playerView.invalidate();
                        return VoidResult.INSTANCE;
                    }
                case 13:
                    // Emits a VIDEO_SEEK_TO event with the value converted to int as the seek
                    // position.
                    int seekPosition = AtomicFactory.toInt(value);
                    ((PlayerView) this.target).eventEmitter.emit("VIDEO_SEEK_TO", seekPosition);
                    return VoidResult.INSTANCE;
                case 14:
                    Object identity = value;
                    Preconditions2.checkNotNull(identity, 0);
                    // A Finished state is ignored when the controlled player loops, so a looping
                    // video keeps its playing state and its frame callback.
                    if (identity == PlayerState.Finished) {
                        HeroVideoPlayerView finishedPlayer = ((PlaybackController) this.target).player;
                        if (finishedPlayer != null && finishedPlayer.loop) {
                            return VoidResult.INSTANCE;
                        }
                    }
                    boolean nowPlaying = identity == PlayerState.Playing;
                    PlaybackController playbackController = (PlaybackController) this.target;
                    // Work happens only on a change of playing state; for example, Paused followed
                    // by Finished with no loop leaves playing false and does nothing.
                    if (nowPlaying != playbackController.playing) {
                        playbackController.playing = nowPlaying;
                        HeroVideoPlayerView controlledPlayer = playbackController.player;
                        int currentPosition;
                        if (controlledPlayer != null) {
                            // The position is captured at the moment of the transition, from the
                            // live player when one is attached, and otherwise the stored position
                            // is kept.
                            currentPosition = (int) controlledPlayer.heroPlayer.getPositionMs();
                        } else {
                            currentPosition = playbackController.position;
                        }
                        playbackController.position = currentPosition;
                        Choreographer choreographer = playbackController.choreographer;
                        ProgressFrameCallback frameCallback = playbackController.frameCallback;
                        // Stopping removes the frame callback, and starting posts it; update runs
                        // in both cases so the UI reflects the new state at once.
                        if (!nowPlaying) {
                            choreographer.removeFrameCallback(frameCallback);
                            PlaybackController.update(playbackController);
                        } else {
                            choreographer.postFrameCallback(frameCallback);
                            PlaybackController.update(playbackController);
                        }
                    }
                    return VoidResult.INSTANCE;
                case 15:
                    // Reduces the volume to its sign, -1, 0 or 1; for example, 0.4 gives 1 and 0.0
                    // gives 0, and that sign decides the audible flag.
                    float volume = AccessibilityHelper.toFloat(value);
                    boolean audible = AccessibilityHelper.isNonZero(volume < 0.0f ? -1 : volume == 0.0f ? 0 : 1);
                    PlaybackController volumeController = (PlaybackController) this.target;
                    // update runs only when the audible flag actually flips, so repeated non-zero
                    // volumes cost nothing.
                    if (audible != volumeController.audible) {
                        volumeController.audible = audible;
                        PlaybackController.update(volumeController);
                        return VoidResult.INSTANCE;
                    }
                    return VoidResult.INSTANCE;
                case 16:
                    // Emits a topCloudOffPress event on the target view, carrying the media hash
                    // in a map under the key "mediaHash".
                    String mediaHash = (String) value;
                    Preconditions2.checkNotNull(mediaHash, 0);
                    View view = (View) this.target;
                    Preconditions2.checkNotNull(view, 0);
                    ViewEvents.emit(view, AtomicFactory.mapOf("mediaHash", mediaHash), "topCloudOffPress");
                    return VoidResult.INSTANCE;
                case 17:
                    SeekState seekState = (SeekState) value;
                    // Pushes the seek state into the thumbnail view and sets the play button icon
                    // to pause while playing and to play otherwise.
                    ControllerHolder controllerHolder = (ControllerHolder) unwrap(seekState, this);
                    controllerHolder.thumbnailView.setState(seekState);
                    int seekIcon;
                    if (seekState.playing) {
                        seekIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_pause_filled_24;
                    } else {
                        seekIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_play_filled_24;
                    }
                    controllerHolder.playButton.setDrawableCenter(controllerHolder.getContext().getTheme().getDrawable(seekIcon));
                    return VoidResult.INSTANCE;
                case 18:
                    ScrubSource scrubSource = (ScrubSource) value;
                    // Begins a scrub: any running preview is stopped first, which pauses the
                    // player, removes the frame callback and clears both preview flags.
                    Preconditions2.checkNotNull(scrubSource, 0);
                    ScrubController scrubController = ((ControllerHolder) this.target).scrubController;
                    if (scrubController.previewing) {
                        HeroVideoPlayerView previewPlayer = scrubController.player;
                        if (previewPlayer != null) {
                            previewPlayer.pause();
                        }
                        scrubController.choreographer.removeFrameCallback(scrubController.frameCallback);
                        scrubController.previewing = false;
                        scrubController.previewPending = false;
                    }
                    HeroVideoPlayerView scrubPlayer = scrubController.player;
                    if (scrubPlayer != null) {
                        // Scrubbing mode is turned on in the player before the active source is
                        // recorded and update redraws.
                        scrubPlayer.setScrubbingModeEnabled(true);
                    }
                    scrubController.activeSource = scrubSource;
                    ScrubController.update(scrubController);
                    return VoidResult.INSTANCE;
                case 19:
                    // Ends a scrub: scrubbing mode is switched off and the active source is
                    // cleared before the listeners are notified.
                    ScrubSource releasedSource = (ScrubSource) value;
                    Preconditions2.checkNotNull(releasedSource, 0);
                    ScrubController releasedController = ((ControllerHolder) this.target).scrubController;
                    HeroVideoPlayerView releasedPlayer = releasedController.player;
                    if (releasedPlayer != null) {
                        releasedPlayer.setScrubbingModeEnabled(false);
                    }
                    releasedController.activeSource = null;
                    // The range listener receives (start, end) for every source except PLAYHEAD,
                    // so dragging a range handle reports the new range.
                    if (releasedSource != ScrubSource.PLAYHEAD) {
                        Function2 rangeListener = releasedController.rangeListener;
                        if (rangeListener != null) {
                            rangeListener.invoke(releasedController.start, releasedController.end);
                        }
                    }
                    // The reported position depends on the source's ordinal: 0 reports start, 1
                    // reports end and 2 reports the playhead position.
                    int sourceOrdinal = releasedSource.ordinal();
                    int reportedPosition;
                    if (sourceOrdinal == 0) {
                        reportedPosition = releasedController.start;
                    } else if (sourceOrdinal == 1) {
                        reportedPosition = releasedController.end;
                    } else if (sourceOrdinal == 2) {
                        reportedPosition = releasedController.position;
                    } else {
                        // An ordinal beyond 2 throws, so adding a ScrubSource constant requires a
                        // new case here.
                        throw UnreachableFactory.create();
                    }
                    Function2 seekListener = releasedController.seekListener;
                    if (seekListener != null) {
                        // The seek listener receives the source's name and the chosen position,
                        // and then update redraws with no active source.
                        seekListener.invoke(releasedSource.name(), reportedPosition);
                    }
                    ScrubController.update(releasedController);
                    return VoidResult.INSTANCE;
                case 20:
                    // A bitmap is used as the placeholder only while the thumbnail list is still
                    // null; once real thumbnails are set, later placeholders are ignored.
                    Bitmap bitmap = (Bitmap) value;
                    ThumbnailView thumbnailView = ((ControllerHolder) unwrap(bitmap, this)).thumbnailView;
                    if (thumbnailView.thumbnails == null) {
                        thumbnailView.setPlaceholderThumbnail(bitmap);
                    }
                    return VoidResult.INSTANCE;
                case 21:
                    // Replaces the thumbnail view's list with the incoming list.
                    List list = (List) value;
                    ((ControllerHolder) unwrap(list, this)).thumbnailView.setThumbnails(list);
                    return VoidResult.INSTANCE;
                case 22:
                    // Stores the progress on the gradient drawable and invalidates it so the next
                    // draw uses the new value.
                    float progress = AccessibilityHelper.toFloat(value);
                    ProgressGradientDrawable progressGradientDrawable = (ProgressGradientDrawable) this.target;
                    progressGradientDrawable.progress = progress;
                    progressGradientDrawable.invalidateSelf();
                    return VoidResult.INSTANCE;
                case 23:
                    // The lighten effect is applied to the gradient before invalidation, so the
                    // redraw sees the updated gradient and not just the stored number.
                    float lightenProgress = AccessibilityHelper.toFloat(value);
                    ProgressGradientDrawable progressGradientDrawable2 = (ProgressGradientDrawable) this.target;
                    progressGradientDrawable2.lightenProgress = lightenProgress;
                    progressGradientDrawable2.applyLightenEffectToGradient();
                    progressGradientDrawable2.invalidateSelf();
                    return VoidResult.INSTANCE;
                case 24:
                    // Factory branch: returns a new hero video player view manager for the given
                    // React context instead of VoidResult, which differs from most branches.
                    ReactContext2 reactContext2 = (ReactContext2) value;
                    Preconditions2.checkNotNull(reactContext2, 0);
                    ModuleMapProviderA heroProvider = (ModuleMapProviderA) this.target;
                    ModuleMapProviderA heroInitTrigger = ModuleMapProviderA.$redex_init_class;
                    // The value from playerConfig.get() is not used; only the call itself is made
                    // before the manager is built.
                    heroProvider.playerConfig.get();
                    return new OCHeroVideoPlayerViewManager(reactContext2, false);
                case 25:
                    // Builds a BlurViewManager from the provider's panel context.
                    ModuleMapProviderA blurProvider = (ModuleMapProviderA) this.target;
                    ModuleMapProviderA blurInitTrigger = ModuleMapProviderA.$redex_init_class;
                    PanelContext blurContext = (PanelContext) blurProvider.panelContext.getValue();
                    return new BlurViewManager(blurContext);
                case 26:
                    // The stereo service is fetched on each call, and the delegate ignores its
                    // view argument, creating a layer controller from the activity alone.
                    LayerControllerFactory stereoService = (LayerControllerFactory) SingletonSupplier.createValue(ServiceKeys.STEREO_VIEW);
                    Function2<Activity, View, BaseHolder> stereoDelegate = (stereoActivity, stereoView) -> stereoService.createLayerController(stereoActivity);
                    ModuleMapProviderA stereoProvider = (ModuleMapProviderA) this.target;
                    ModuleMapProviderA stereoInitTrigger = ModuleMapProviderA.$redex_init_class;
                    PanelContext stereoContext = (PanelContext) stereoProvider.panelContext.getValue();
                    return new StereoViewManager(stereoDelegate, stereoContext);
                case 27:
                    // Runs only when the value is false: it clears the lifecycle callback and, if
                    // a React context and a splash screen module callback exist, sends
                    // "onSplashScreenHidden".
                    if (!AtomicFactory.toBoolean(value)) {
                        ReactActivity reactActivity = (ReactActivity) this.target;
                        reactActivity.lifecycleHelper.callback = null;
                        ReactContext3 reactContext3 = reactActivity.hostDelegate.currentContext();
                        // Each lookup in the chain can be null, and any null stops the
                        // notification without an error.
                        if (reactContext3 != null) {
                            ModuleCallbackHolder moduleHolder = reactContext3.getModule(SplashScreenModule.class);
                            if (moduleHolder != null) {
                                CxxCallbackImpl cxxCallbackImpl = moduleHolder.callback;
                                if (cxxCallbackImpl != null) {
                                    cxxCallbackImpl.invoke("onSplashScreenHidden");
                                }
                            }
                        }
                    }
                    return VoidResult.INSTANCE;
                case 28:
                    // Drives SurfaceHolder callbacks from the spatializer surface: a non-null
                    // surface means created, and null means destroyed or failed.
                    Surface surface = (Surface) value;
                    StereoSurfaceAdaptor stereoSurfaceAdaptor = (StereoSurfaceAdaptor) this.target;
                    if (surface != null) {
                        stereoSurfaceAdaptor.surface = surface;
                        stereoSurfaceAdaptor.pendingCreate = false;
                        List<SurfaceHolder.Callback> callbacks = stereoSurfaceAdaptor.callbacks;
                        for (SurfaceHolder.Callback callback : callbacks) {
                            // Every callback hears surfaceCreated before any of them hears
                            // surfaceChanged, matching the order SurfaceHolder clients expect.
                            callback.surfaceCreated(stereoSurfaceAdaptor);
                        }
                        // surfaceChanged is sent only when the native utility reports a size for
                        // the surface, with 1 passed as the format argument.
                        Size surfaceSize = SpatializerClientNativeUtils.Companion.getInstance().getSurfaceSize(surface);
                        if (surfaceSize != null) {
                            for (SurfaceHolder.Callback changedCallback : callbacks) {
                                changedCallback.surfaceChanged(stereoSurfaceAdaptor, 1, surfaceSize.getWidth(), surfaceSize.getHeight());
                            }
                            return VoidResult.INSTANCE;
                        }
                        return VoidResult.INSTANCE;
                    }
                    // Null after a surface existed is a teardown, so destroyed callbacks run and
                    // the surface is cleared; null with no prior surface logs an error unless the
                    // adaptor is already closed.
                    if (stereoSurfaceAdaptor.surface != null) {
                        for (SurfaceHolder.Callback destroyedCallback : stereoSurfaceAdaptor.callbacks) {
                            destroyedCallback.surfaceDestroyed(stereoSurfaceAdaptor);
                        }
                        stereoSurfaceAdaptor.surface = null;
                    } else if (!stereoSurfaceAdaptor.closed) {
                        Log.e("StereoSurfaceAdaptor", "SpatializerService failed to create surface adaptor");
                    }
                    // pendingCreate ends false on every path, whether creation succeeded, failed
                    // or was torn down.
                    stereoSurfaceAdaptor.pendingCreate = false;
                    return VoidResult.INSTANCE;
                case 29:
                    // Stores the adaptor surface, pushes the pending disparity and dilation values
                    // to the worker, and then completes surfaceState.
                    Surface adaptorSurface = (Surface) value;
                    SpatializerImageView spatializerImageView = (SpatializerImageView) this.target;
                    if (adaptorSurface != null) {
                        spatializerImageView.surface = adaptorSurface;
                        float depth = spatializerImageView.disparity;
                        // Only values of 0 or above are posted; a negative disparity or dilation
                        // ratio is not sent, and nothing is sent when the worker is null.
                        if (depth >= 0.0f) {
                            SpatializerAdaptorClient depthClient = spatializerImageView.spatializerWorker;
                            if (depthClient != null) {
                                depthClient.post(new PropertyUpdateTask(depthClient, depth, 1));
                            }
                        }
                        float scale = spatializerImageView.dilationRatio;
                        if (scale >= 0.0f) {
                            SpatializerAdaptorClient scaleClient = spatializerImageView.spatializerWorker;
                            if (scaleClient != null) {
                                scaleClient.post(new PropertyUpdateTask(scaleClient, scale, 6));
                            }
                        }
                        // Completion happens after the property posts are queued, so code waiting
                        // on surfaceState runs after those updates are queued.
                        spatializerImageView.surfaceState.complete(adaptorSurface);
                        return VoidResult.INSTANCE;
                    }
                    // A null surface fails surfaceState with an exception instead of leaving it
                    // pending.
                    spatializerImageView.surfaceState.completeExceptionally(CompatUtils.newException("Adaptor surface is null"));
                    return VoidResult.INSTANCE;
                case 30:
                    // Registers the client's listener with the camera bar launch service through a
                    // raw Binder transaction.
                    ICameraBarLaunchService iCameraBarLaunchService = (ICameraBarLaunchService) value;
                    Preconditions2.checkNotNull(iCameraBarLaunchService, 0);
                    CameraBarLaunchClient$CameraBarLaunchListenerImpl listenerImpl = ((CameraBarLaunchClient) this.target).listener;
                    ICameraBarLaunchService$Stub$Proxy serviceProxy = (ICameraBarLaunchService$Stub$Proxy) iCameraBarLaunchService;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The interface token must be written first so the remote side can check
                        // the descriptor before reading the listener binder.
                        data.writeInterfaceToken(ICameraBarLaunchService.DESCRIPTOR);
                        data.writeStrongInterface(listenerImpl);
                        // Transaction code 3 is sent with flags 0, which makes it a two-way call;
                        // a false return means the remote side has no such method and is turned
                        // into a RemoteException.
                        if (!serviceProxy.mRemote.transact(3, data, reply, 0)) {
                            throw ObjectFactories.newRemoteException("Method registerCameraBarLaunchListener is unimplemented.");
                        }
                        // readException rethrows any exception that the remote service wrote into
                        // the reply.
                        reply.readException();
                        return VoidResult.INSTANCE;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                case 31:
                    // Ordinals 1, 2 and 3 call onConfirm, onDismiss and onCancel on the target;
                    // ordinal 0 and any others do nothing.
                    ButtonKind buttonKind = (ButtonKind) value;
                    Preconditions2.checkNotNull(buttonKind, 0);
                    int kindOrdinal = buttonKind.ordinal();
                    if (kindOrdinal == 1) {
                        ((StorageOwner) this.target).onConfirm();
                        return VoidResult.INSTANCE;
                    } else if (kindOrdinal == 2) {
                        ((StorageOwner) this.target).onDismiss();
                        return VoidResult.INSTANCE;
                    } else if (kindOrdinal != 3) {
                        return VoidResult.INSTANCE;
                    } else {
                        ((StorageOwner) this.target).onCancel();
                        return VoidResult.INSTANCE;
                    }
                // Forwards the value unchanged into the target AnimatedValue.
                case 32:
                    ((AnimatedValue) this.target).setValue(value);
                    return VoidResult.INSTANCE;
                case 33:
                    // True shows the pause icon and false shows the play icon on the play/pause
                    // button.
                    boolean showPause = AtomicFactory.toBoolean(value);
                    ButtonBinder playBinder = (ButtonBinder) this.target;
                    playBinder.playPauseButton.setDrawableCenter(playBinder.context.getTheme().getDrawable(!showPause ? com.lorletix.hzosgallery.R.drawable.oc_icon_play_filled_24 : com.lorletix.hzosgallery.R.drawable.oc_icon_pause_filled_24));
                    return VoidResult.INSTANCE;
                case 34:
                    // Only the sign of the level is used: any positive level turns volumeOn true
                    // and zero turns it false, posted so the update can come from any thread.
                    double level = AccessibilityHelper.toFloat(value);
                    int levelSign = level < 0.0 ? -1 : level == 0.0 ? 0 : 1;
                    ((ControlState) this.target).volumeOn.postValue(AccessibilityHelper.isNonZero(levelSign));
                    return VoidResult.INSTANCE;
                case 35:
                    // True shows the volume-off icon and false shows the volume-on icon.
                    boolean showMuted = AtomicFactory.toBoolean(value);
                    ButtonBinder muteBinder = (ButtonBinder) this.target;
                    muteBinder.volumeButton.setDrawableCenter(muteBinder.context.getTheme().getDrawable(!showMuted ? com.lorletix.hzosgallery.R.drawable.oc_icon_volume_on_filled_24 : com.lorletix.hzosgallery.R.drawable.oc_icon_volume_off_filled_24));
                    return VoidResult.INSTANCE;
                case 36:
                    // Loads the thumbnail image from the given URI, passing null as the second
                    // argument.
                    String imageUri = (String) value;
                    ((ButtonBinder) unwrap(imageUri, this)).thumbnailImage.setImageURI(imageUri, null);
                    return VoidResult.INSTANCE;
                case 37:
                    // Picks icons by skip length: for example, 15000 gives the 15 s icons, while
                    // exactly 12500 is not above the threshold and gives the 10 s icons.
                    int skipInterval = AtomicFactory.toInt(value);
                    int backwardIcon;
                    int forwardIcon;
                    // Intervals above 12.5 s use the 15 s skip icons
                    if (skipInterval > 12500) {
                        backwardIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_15s_backward_filled_24;
                        forwardIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_15s_forward_filled_24;
                    } else {
                        backwardIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_10s_backward_filled_24;
                        forwardIcon = com.lorletix.hzosgallery.R.drawable.oc_icon_10s_forward_filled_24;
                    }
                    ButtonBinder skipBinder = (ButtonBinder) this.target;
                    skipBinder.backwardButton.setDrawableCenter(skipBinder.context.getTheme().getDrawable(backwardIcon));
                    skipBinder.forwardButton.setDrawableCenter(skipBinder.context.getTheme().getDrawable(forwardIcon));
                    return VoidResult.INSTANCE;
                case 38:
                    // Milliseconds are converted to whole seconds by integer division, so a
                    // position of 65432 ms and a duration of 120999 ms post Progress(65, 120).
                    Pair2 progressPair = (Pair2) value;
                    Preconditions2.checkNotNull(progressPair, 0);
                    long progressPositionMs = AccessibilityHelper.toLong(progressPair.first);
                    long progressDurationMs = AccessibilityHelper.toLong(progressPair.second);
                    ControlsBinding controlsBinding = (ControlsBinding) this.target;
                    controlsBinding.state.progress.postValue(new Progress((int) (progressPositionMs / 1000L), (int) (progressDurationMs / 1000L)));
                    return VoidResult.INSTANCE;
                // The playing flag becomes true only for PlayerState.Playing; every other state
                // sets it false, and setValue requires the calling thread to be the main thread.
                case 39:
                    ((ControlsBinding) unwrap(value, this)).state.playing.setValue(BooleanUtil.areEqual(value, PlayerState.Playing));
                    return VoidResult.INSTANCE;
                case 40:
                    // Reapplies the aspect ratio and then requests a surface sized to the current
                    // view.
                    HeroVideoPlayerView videoPlayer = (HeroVideoPlayerView) this.target;
                    HeroVideoPlayerView.applyAspectRatio(videoPlayer);
                    SurfaceProvider surfaceProvider = videoPlayer.surfaceProvider;
                    // A surface is requested only when a provider exists and both view dimensions
                    // are positive. applyAspectRatio has already run at this point.
                    if (!(surfaceProvider == null || videoPlayer.getWidth() <= 0 || videoPlayer.getHeight() <= 0)) {
                        Surface createdSurface = surfaceProvider.createSurface(videoPlayer.getWidth(), videoPlayer.getHeight());
                        Reference surfaceRef = videoPlayer.surfaceRef;
                        // A null reference counts as holding null, so a fresh surface triggers
                        // onSurfaceAvailable, while the same surface as last time is skipped and
                        // nothing is replaced.
                        if ((surfaceRef != null ? surfaceRef.get() : null) != createdSurface) {
                            HeroVideoPlayerView.onSurfaceAvailable(createdSurface, videoPlayer);
                            break;
                        }
                    }
                    break;
                // Every tag outside 0 to 40 lands here. The value must be a Number; it is unboxed
                // and discarded, and a non-Number value fails the cast before the progress update.
                default:
                    ((Number) value).longValue();
                    HeroVideoPlayerView.startProgressUpdates((HeroVideoPlayerView) this.target);
                    break;
            }
            // Shared exit for the branches that break out of the switch: 40 and the default.
            return VoidResult.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, so callers see the real exception type
            // even though invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so checked exceptions pass through without
        // being wrapped.
        throw (T) thrown;
    }
}
