/*
 * A FrameLayout that inflates a set of media controls and wires them to a HeroVideoPlayerView
 * found by numeric id in the same view hierarchy. Binding runs when playerID changes or the view
 * attaches to a window. It needs a non -1 id, a parent and a matching view under the root. Binding
 * subscribes control state to player values, attaches click and seek handlers, and first removes
 * observers left from any earlier binding. consumeCommands reads ControlAction values from the
 * binding's commands channel and dispatches a matching React click event for every action except
 * ordinal 0.
 */
package com.facebook.react.panelapp.ocherovideoplayer.controls;

import app.core.AppConstants;
import app.core.AtomicFactory;
import app.core.BackwardButtonClickEvent;
import app.core.ButtonBinder;
import app.core.Channel;
import app.core.ClickHandler;
import app.core.CompatUtils;
import app.core.Continuation;
import app.core.Continuation2;
import app.core.ContinuationImpl2;
import app.core.ControlAction;
import app.core.ControlEvent;
import app.core.ControlState;
import app.core.ControlsBinding;
import app.core.CoroutineLauncher;
import app.core.CoroutineSingletons;
import app.core.EmptyCoroutineContext;
import app.core.EventDispatchers;
import app.core.ExceptionUtils;
import app.core.FailureChecker;
import app.core.ForwardButtonClickEvent;
import app.core.HeroVideoPlayerView;
import app.core.LifecycleOwner;
import app.core.MultiSourceListener;
import app.core.ObservableValue;
import app.core.ObserverRegistry;
import app.core.PlayPauseButtonClickEvent;
import app.core.PlayerState;
import app.core.Preconditions2;
import app.core.ProgressBarClickEvent;
import app.core.ProgressBarListener;
import app.core.ProgressSubscription;
import app.core.ReactContext4;
import app.core.Receiver;
import app.core.ScopeUtils;
import app.core.Unit;
import app.core.UnreachableFactory;
import app.core.ViewLambda;
import app.core.ViewTransform;
import app.core.VolumeButtonClickEvent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorletix.ocui.view.button.OCButton;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Native View that holds media playback controls
 */
public final class OCHeroMediaControlsContainerView extends FrameLayout {
  /**
   * Id of the player view to look up under the root view; -1 means no player and is the value set
   * by the constructor.
   */
  public int playerID;
  /**
   * Coroutine scope created in the constructor; the view manager cancels it when the view is
   * dropped.
   */
  public final Continuation state;
  /**
   * Holds the inflated views (binder), the observable control state and the commands channel read
   * by consumeCommands.
   */
  public final ControlsBinding controller;
  public final int getPlayerID() {
    return this.playerID;
  }

  /**
   * Rebinds only when the id really changes, so setting the same id again does not register a
   * second set of observers.
   */
  public final void setPlayerID(int id) {
    if(this.playerID != id) {
      this.playerID = id;
      this.bindToPlayer();
    }
  }

  private final void bindToPlayer() {
    // Returns without doing anything if there is no id, no parent, no root or no view with that
    // id, so a call made before attach has no effect until onAttachedToWindow calls this again.
    boolean hasPlayer = this.playerID != -1;
    if(hasPlayer && this.getParent() != null) {
      View rootView = this.getRootView();
      if(rootView != null) {
        // The cast throws ClassCastException if the view with this id is not a
        // HeroVideoPlayerView.
        HeroVideoPlayerView player = (HeroVideoPlayerView)rootView.findViewById(this.getPlayerID());
        if(player != null) {
          ControlsBinding binding = this.controller;
          ButtonBinder binder = binding.binder;
          ControlState controlState = binding.state;

          // Drop the observers registered for the previously bound player
          ObserverRegistry previous = binder.registry;
          // Null on the first bind, when there is nothing to remove.
          if (previous != null) {
            LifecycleOwner owner = previous.owner;
            List observedValues = previous.observedValues;
            for (ObservableValue value : (List<ObservableValue>) observedValues) {
              value.removeObserver(owner);
            }
            // Clearing the list keeps a later rebind from removing these observers a second time.
            observedValues.clear();
          }

          binder.state = controlState;
          // Each observer block below records the value it observes in this fresh registry, which
          // is what the removal step above walks on the next rebind.
          binder.registry = new ObserverRegistry(player);
          binder.progressListener = new ProgressBarListener(player, binder, controlState);
          ProgressSubscription.subscribe(player, controlState.playing, binder, 33);
          ObservableValue<Float> progress = controlState.volumeLevel;
          ProgressSubscription.subscribe(player, progress, controlState, 34);
          ProgressSubscription.subscribe(player, controlState.volumeOn, binder, 35);

          ObserverRegistry registry1 = binder.registry;
          if (registry1 != null) {
            // controlsEnabled drives the volume button, progress bar and play/pause button through
            // one ViewLambda.
            ObservableValue enabled = controlState.controlsEnabled;
            View[] views = new View[4];
            views[0] = binder.volumeButton;
            views[1] = binder.progressBar;
            views[2] = binder.playPauseButton;
            views[3] = binder.progressBar;
            Object[] targets = Arrays.copyOf(views, 4);
            ViewTransform transform = new ViewTransform(11);
            enabled.observe(registry1.owner, new ViewLambda(targets, 2, transform));
            registry1.observedValues.add(enabled);
          }

          ProgressSubscription.subscribe(player, controlState.thumbnailUri, binder, 36);

          ObserverRegistry registry2 = binder.registry;
          if (registry2 != null) {
            ObservableValue stateValue = controlState.playerState;
            View[] views = {binder.loadingIndicator};
            ViewTransform transform = new ViewTransform(12);
            stateValue.observe(registry2.owner, new ViewLambda(views, 2, transform));
            registry2.observedValues.add(stateValue);
          }

          ProgressSubscription.subscribe(player, controlState.skipInterval, binder, 37);

          ObserverRegistry registry3 = binder.registry;
          if (registry3 != null) {
            // The back and forward buttons depend on both seekable and controlsEnabled. A listener
            // holding both sources is registered on each of them, so a change in either one makes
            // the listener read both.
            ObservableValue[] sources = {controlState.seekable, controlState.controlsEnabled};
            View[] views = {binder.backwardButton, binder.forwardButton};
            ViewTransform transform = new ViewTransform(13);
            for (ObservableValue source : sources) {
              source.observe(registry3.owner, new MultiSourceListener(sources, transform, views, 2));
              registry3.observedValues.add(source);
            }
          }

          ObserverRegistry registry4 = binder.registry;
          if (registry4 != null) {
            // The volume indicator is updated the same way, from volumeVisible together with
            // controlsEnabled.
            ObservableValue[] sources = {controlState.volumeVisible, controlState.controlsEnabled};
            View[] views = {binder.volumeIndicator};
            ViewTransform transform = new ViewTransform(14);
            for (ObservableValue source : sources) {
              source.observe(registry4.owner, new MultiSourceListener(sources, transform, views, 2));
              registry4.observedValues.add(source);
            }
          }

          // Each control's tooltip is set to its content description.
          OCButton playPauseButton = binder.playPauseButton;
          playPauseButton.setTooltipText(playPauseButton.getContentDescription());
          OCButton forwardButton = binder.forwardButton;
          forwardButton.setTooltipText(forwardButton.getContentDescription());
          OCButton backwardButton = binder.backwardButton;
          backwardButton.setTooltipText(backwardButton.getContentDescription());
          OCButton volumeButton = binder.volumeButton;
          volumeButton.setTooltipText(volumeButton.getContentDescription());
          View progressBar = binder.progressBar;
          progressBar.setTooltipText(progressBar.getContentDescription());

          // Mirror the player's values into the controls state
          ObserverRegistry registry5 = binder.registry;
          if (registry5 != null) {
            // The player's volumeState feeds controlState.volumeLevel, which is held in the local
            // named progress.
            ObservableValue<Float> playerProgress = player.volumeState;
            ProgressSubscription.subscribe(registry5.owner, playerProgress, progress, 32);
          }

          ObserverRegistry registry6 = binder.registry;
          if (registry6 != null) {
            ObservableValue<PlayerState> playerState = player.playerState;
            ObservableValue<PlayerState> controlsPlayerState = controlState.playerState;
            // The player's state is copied into the controls' own playerState, which in turn
            // drives the loading indicator observer above.
            ProgressSubscription.subscribe(registry6.owner, playerState, controlsPlayerState, 32);
          }

          // Every button gets a ClickHandler over the same binding and player; only the int
          // argument differs between them.
          playPauseButton.clickHandler = new ClickHandler(binding, player, 4);
          backwardButton.clickHandler = new ClickHandler(binding, player, 5);
          forwardButton.clickHandler = new ClickHandler(binding, player, 6);
          volumeButton.clickHandler = new ClickHandler(binding, player, 7);
          binder.seekHandler = new ViewLambda(player, 4, binding);
          // These two subscriptions go to the binding itself rather than to the binder.
          ProgressSubscription.subscribe(player, player.progressState, binding, 38);
          ProgressSubscription.subscribe(player, player.playerState, binding, 39);
        }
      }
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Retries binding now that the view has a parent and a root, since a setPlayerID call before
    // attach could not find the player.
    this.bindToPlayer();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    View rootView = this.getRootView();
    if(rootView != null) {
      rootView.findViewById(this.playerID);
    }

    return super.onTouchEvent(event);
  }

  public OCHeroMediaControlsContainerView(Context context) {
    super(context);
    // Starts with no player, so nothing is bound until an id is set.
    this.playerID = -1;
    LayoutInflater inflater = LayoutInflater.from(context);
    ButtonBinder binder = new ButtonBinder(inflater);
    this.controller = new ControlsBinding(binder);
    this.state = ScopeUtils.scopeOf(new EmptyCoroutineContext(null));
    // The inflated layout's root is added as a child of this container.
    this.addView(this.controller.binder.root);
    // Starts a coroutine in this view's own scope, so cancelling state stops it.
    CoroutineLauncher.launch(this, this.state, 8);
  }

  /**
   * Forwards every control action received on the command channel to React as an event.
   */
  public static final Object consumeCommands(OCHeroMediaControlsContainerView view, Continuation2 continuation) {
    // On a resumption the continuation is this method's own frame (typeTag 1) with the top bit set
    // in label. The bit is cleared and work continues from the saved fields; any other
    // continuation gets a new frame.
    ContinuationImpl2 frame;
    int suspendedLabel;
    if (continuation instanceof ContinuationImpl2
        && (frame = (ContinuationImpl2) continuation).typeTag == 1
        && ((suspendedLabel = frame.label) & Integer.MIN_VALUE) != 0) {
      frame.label = suspendedLabel - Integer.MIN_VALUE;
    } else {
      frame = new ContinuationImpl2(view, continuation, 1);
    }

    Object result = frame.result;
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    int label = frame.label;
    Channel commands;
    // Label 0 is the first entry and label 1 is a resumption after hasNext suspended; any other
    // label throws.
    if (label != 0) {
      if (label != 1) {
        throw CompatUtils.illegalState();
      }
      commands = (Channel) frame.spillObj1;
    } else {
      FailureChecker.throwOnFailure(result);
      commands = view.controller.commands;
    }

    try {
      Receiver iterator;
      int spillInt0;
      int spillInt1;
      int spillInt2;
      if (label != 0) {
        spillInt2 = frame.spillInt2;
        spillInt1 = frame.spillInt1;
        spillInt0 = frame.spillInt0;
        iterator = (Receiver) frame.spillObj3;
        FailureChecker.throwOnFailure(result);
      } else {
        // The channel and iterator are saved into the frame before hasNext, so a resumption can
        // restore them from spillObj1 and spillObj3.
        iterator = commands.openSubscription();
        spillInt2 = 0;
        spillInt1 = 0;
        spillInt0 = 0;
        frame.spillObj0 = null;
        frame.spillObj1 = commands;
        frame.spillObj2 = null;
        frame.spillObj3 = iterator;
        frame.spillInt0 = spillInt0;
        frame.spillInt1 = spillInt1;
        frame.spillInt2 = spillInt2;
        frame.label = 1;
        result = iterator.hasNext(frame);
        // When hasNext suspends, COROUTINE_SUSPENDED goes back to the caller, and the method is
        // re-entered later with frame.result set.
        if (result == suspended) {
          return suspended;
        }
      }

      // Loops while hasNext reports a value; the loop ends when the channel has no more elements.
      while (AtomicFactory.hasNextValue(result)) {
        ControlAction command = (ControlAction) iterator.next();
        ReactContext4 context1 = (ReactContext4) Preconditions2.contextOf(view);
        int tag = EventDispatchers.surfaceIdOf(context1);
        int viewID = view.getId();
        Integer eventType;
        ControlEvent o;
        // Ordinal 0 dispatches nothing. Ordinals 1 to 5 each send one event carrying the surface
        // id and this view's id; for example ordinal 4 sends a ForwardButtonClickEvent of type
        // CLICK_FORWARD_BUTTON.
        switch (command.ordinal()) {
          case 0:
            break;
          case 1:
            eventType = AppConstants.CLICK_VOLUME_BUTTON;
            o = new VolumeButtonClickEvent(eventType, tag, viewID);
            EventDispatchers.dispatcherOf(context1).dispatchEvent(o);
            break;
          case 2:
            eventType = AppConstants.CLICK_BACKWARD_BUTTON;
            o = new BackwardButtonClickEvent(eventType, tag, viewID);
            EventDispatchers.dispatcherOf(context1).dispatchEvent(o);
            break;
          case 3:
            eventType = AppConstants.CLICK_PROGRESS_BAR;
            o = new ProgressBarClickEvent(eventType, tag, viewID);
            EventDispatchers.dispatcherOf(context1).dispatchEvent(o);
            break;
          case 4:
            eventType = AppConstants.CLICK_FORWARD_BUTTON;
            o = new ForwardButtonClickEvent(eventType, tag, viewID);
            EventDispatchers.dispatcherOf(context1).dispatchEvent(o);
            break;
          case 5:
            eventType = AppConstants.CLICK_PLAY_PAUSE_BUTTON;
            o = new PlayPauseButtonClickEvent(eventType, tag, viewID);
            EventDispatchers.dispatcherOf(context1).dispatchEvent(o);
            break;
          // Any ordinal above 5 throws.
          default:
            throw UnreachableFactory.create();
        }

        // The same state is saved again before each later hasNext, so the frame is always ready
        // for a resumption at label 1.
        frame.spillObj0 = null;
        frame.spillObj1 = commands;
        frame.spillObj2 = null;
        frame.spillObj3 = iterator;
        frame.spillInt0 = spillInt0;
        frame.spillInt1 = spillInt1;
        frame.spillInt2 = spillInt2;
        frame.label = 1;
        result = iterator.hasNext(frame);
        if (result == suspended) {
          return suspended;
        }
      }
    } catch (Throwable e) {
      // On any failure the channel is cancelled, with the error wrapped in a CancellationException
      // unless it already is one, and then rethrown.
      CancellationException cancellation = e instanceof CancellationException
          ? (CancellationException) e
          : ExceptionUtils.cancellationException("Channel was consumed, consumer had failed", e);
      commands.cancel(cancellation);
      throw e;
    }

    // Normal completion also cancels the channel, with a null cause, then returns Unit.
    commands.cancel((CancellationException) null);
    return Unit.INSTANCE;
  }
}
