/*
 * Creates EdgeFadeView containers for React, with FadeViewPropertySetter as the prop delegate. A0Q
 * checks the context and then refuses to build the view on older platform versions.
 */
package com.facebook.react.panelapp.edgefade;

import app.core.CompatUtils;
import app.core.Checks;
import app.core.EdgeFadeView;
import app.core.FadeViewPropertySetter;
import app.core.ReactContext4;
import app.core.ViewRegistry;
import app.core.ViewCommandHandler;

import android.os.Build;
import android.view.View;

import com.facebook.react.uimanager.ViewGroupManager;

public final class EdgeFadeViewManager
    extends ViewGroupManager
    implements ViewCommandHandler {
  public final ViewRegistry<EdgeFadeView> delegate =
      new FadeViewPropertySetter<>(this);

  public EdgeFadeViewManager() {
    super(null, 0);
  }

  @Override
  public final View A0Q(ReactContext4 context) {
    Checks.checkArgNotNull(context, 0);

    // Below the S SDK level, creation throws instead of returning a view, so JS must not render
    // this component on such devices.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      throw CompatUtils.newIllegalStateMessage("EdgeFadeView is not supported on Android versions below 13");
    }

    return new EdgeFadeView(context);
  }
}
