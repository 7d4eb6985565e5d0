/*
 * React Native view manager whose props set the four clip margins of a CutoutView. Each setter
 * checks the view argument with Preconditions2.requireArg before forwarding the float unchanged.
 * Command handling goes through the CutoutViewDelegate held in the delegate field.
 */
package com.meta.react.components.cutout;

import app.core.CutoutView;
import app.core.CutoutViewDelegate;
import app.core.Preconditions2;
import app.core.ViewCommandHandler;
import app.core.ViewRegistry;

import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public final class CutoutViewManager extends ViewGroupManager implements ViewCommandHandler {
  /**
   * Built with this manager, so the delegate can call back into the prop setters.
   */
  public final ViewRegistry<CutoutView> delegate = new CutoutViewDelegate(this);

  public CutoutViewManager() {
    super(null, 0);
  }

  /**
   * Margins are forwarded as received from JavaScript, with no unit conversion or clamping here.
   */
  @ReactProp(name = "clipMarginBottom")
  public void setClipMarginBottom(CutoutView view, float margin) {
    Preconditions2.requireArg(view, 0);
    view.setClipMarginBottom(margin);
  }

  @ReactProp(name = "clipMarginLeft")
  public void setClipMarginLeft(CutoutView view, float margin) {
    Preconditions2.requireArg(view, 0);
    view.setClipMarginLeft(margin);
  }

  @ReactProp(name = "clipMarginRight")
  public void setClipMarginRight(CutoutView view, float margin) {
    Preconditions2.requireArg(view, 0);
    view.setClipMarginRight(margin);
  }

  @ReactProp(name = "clipMarginTop")
  public void setClipMarginTop(CutoutView view, float margin) {
    Preconditions2.requireArg(view, 0);
    view.setClipMarginTop(margin);
  }
}
