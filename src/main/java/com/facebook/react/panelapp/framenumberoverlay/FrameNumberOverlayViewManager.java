/*
 * Registers FrameNumberOverlayView as a leaf React view with no props of its own. A0Q builds each
 * instance from the React context, and the delegate is a SimpleViewDelegate bound to this manager.
 */
package com.facebook.react.panelapp.framenumberoverlay;

import android.view.View;

import app.core.FrameNumberOverlayView;
import app.core.SimpleViewDelegate;
import app.core.ViewCommandHandler;
import app.core.ReactContext4;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;

@ReactModule(name = "FrameNumberOverlayView")
public final class FrameNumberOverlayViewManager
    extends SimpleViewManager
    implements ViewCommandHandler {

  public final SimpleViewDelegate<FrameNumberOverlayView, FrameNumberOverlayViewManager> delegate =
      new SimpleViewDelegate<>(this);

  public FrameNumberOverlayViewManager() {
    super(null);
  }

  @Override
  public final View A0Q(ReactContext4 context) {
    return new FrameNumberOverlayView(context);
  }
}
