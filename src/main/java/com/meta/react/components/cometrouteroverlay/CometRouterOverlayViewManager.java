/*
 * React Native view manager for CometRouterOverlayView, exposed to JavaScript under that name.
 * When a view instance is dropped, it runs the base teardown, detaches the overlay's content view
 * from any parent, and unregisters the overlay from its React context. The passTouchesThrough prop
 * is forwarded directly to the view.
 */
package com.meta.react.components.cometrouteroverlay;

import app.core.CometRouterOverlayView;
import app.core.Preconditions2;
import app.core.ReactContext3;
import app.core.ViewCommandHandler;
import app.core.ViewDelegate;
import app.core.ViewHelpers;

import android.view.View;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

@ReactModule(name = "CometRouterOverlayView")
public final class CometRouterOverlayViewManager extends ViewGroupManager
    implements ViewCommandHandler {
  public final ViewDelegate<CometRouterOverlayView, CometRouterOverlayViewManager> delegate =
      new ViewDelegate<>(this);

  public CometRouterOverlayViewManager() {
    super(null, 0);
  }

  @Override
  public void onDropViewInstance(View view) {
    CometRouterOverlayView overlayView = (CometRouterOverlayView) view;
    Preconditions2.requireArg(overlayView, 0);
    super.onDropViewInstance(overlayView);
    // The content view is detached only after the base class has dropped the overlay, and only if
    // it still has a parent. Unregistration from the context follows.
    View content = overlayView.content;
    if (content.getParent() != null) {
      ViewHelpers.removeFromParent(content);
    }
    ((ReactContext3) Preconditions2.contextOf(overlayView)).unregisterView(overlayView);
  }

  /**
   * The JavaScript boolean is passed straight to the view, which decides how touches are handled.
   */
  @ReactProp(name = "passTouchesThrough")
  public void setPassTouchesThrough(CometRouterOverlayView overlayView, boolean passTouches) {
    Preconditions2.requireArg(overlayView, 0);
    overlayView.setPassTouchesThrough(passTouches);
  }
}
