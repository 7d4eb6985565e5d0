/*
 * A React view manager for the media controls view. It exposes a playerID prop and registers five
 * click events. It also owns a coroutine scope whose lifecycle adapter follows host pause and
 * resume, and that scope is cancelled when the host is destroyed or the manager is invalidated.
 */
package com.facebook.react.panelapp.ocherovideoplayer.controls;

import app.core.Continuation;
import app.core.ScopeUtils;
import app.core.EmptyCoroutineContext;
import app.core.LifecycleOwnerAdapter;
import app.core.ThreadRunnable;
import app.core.ContextHolder;
import app.core.LifecycleAware;
import app.core.HostLifecycle;
import app.core.MediaControlsPropertySetter;
import app.core.ViewRegistry;
import app.core.ViewCommandHandler;

import android.view.View;

import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public final class OCHeroMediaControlsViewManager
    extends ViewGroupManager
    implements LifecycleAware, HostLifecycle, ViewCommandHandler {

  public final ViewRegistry<OCHeroMediaControlsContainerView> viewRegistry;
  public final Continuation state;
  /**
   * Built over this manager's scope in the constructor and told about each host pause and resume.
   */
  public final LifecycleOwnerAdapter lifecycle;

  @Override
  public final void onHostPause() {
    this.lifecycle.onPause();
  }

  @Override
  public final void onHostResume() {
    this.lifecycle.onResume();
  }

  @Override
  public final void invalidate() {
    // Invalidation takes the same path as host destruction.
    this.onHostDestroy();
  }

  @Override
  public final void onHostDestroy() {
      ThreadRunnable runnable = new ThreadRunnable(this);
      new Thread(runnable).start();

      // Cancelling the manager scope ends any work running in it; each view's own scope is
      // cancelled separately, in A0X.
      ScopeUtils.cancelScope(state);
  }

  @Override
  public final void setControlsEnabled(boolean enabled) {
  }

  @ReactProp(name = "playerID")
  public void setPlayerID(OCHeroMediaControlsContainerView view, int playerId) {
    // A -1 prop is ignored, so the view keeps whatever binding it already has.
    if (playerId != -1) {
      view.setPlayerID(playerId);
    }
  }

  @Override
  public final void A0X(View view) {
    OCHeroMediaControlsContainerView controlsView = (OCHeroMediaControlsContainerView)view;
    super.A0X(controlsView);
    // After the superclass handling, the view's own coroutine scope is cancelled, which stops the
    // coroutine its constructor launched.
    ScopeUtils.cancelScope(controlsView.state);
  }

  @Override
  public final Map<String, Object> A0U() {
    // Copies the superclass map, then pairs each JS callback prop name with its native
    // top-prefixed event name.
    Map map = ContextHolder.copyOf(super.A0U());
    ContextHolder.putEvent("onClickBackwardButton", "topClickBackwardButton", map);
    ContextHolder.putEvent("onClickForwardButton", "topClickForwardButton", map);
    ContextHolder.putEvent("onClickPlayPauseButton", "topClickPlayPauseButton", map);
    ContextHolder.putEvent("onClickProgressBar", "topClickProgressBar", map);
    ContextHolder.putEvent("onClickVolumeButton", "topClickVolumeButton", map);
    return map;
  }

  public OCHeroMediaControlsViewManager() {
    super(null, 0);
    this.viewRegistry = new MediaControlsPropertySetter(this);

    this.state = ScopeUtils.scopeOf(new EmptyCoroutineContext(null));
    this.lifecycle = new LifecycleOwnerAdapter(this.state, true);
  }
}
