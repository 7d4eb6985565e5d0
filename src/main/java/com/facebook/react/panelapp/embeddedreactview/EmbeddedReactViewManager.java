/*
 * Registers a container view manager under the module name EmbeddedReactView and holds a
 * ContainerViewManager delegate bound to itself. It declares initialWidth and initialHeight as
 * number props that target EmbeddedReactView instances.
 */
package com.facebook.react.panelapp.embeddedreactview;

import app.core.ContainerViewManager;
import app.core.EmbeddedReactView;
import app.core.ViewCommandHandler;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

@ReactModule(name = "EmbeddedReactView")
public final class EmbeddedReactViewManager
    extends ViewGroupManager
    implements ViewCommandHandler {

  public final ContainerViewManager<EmbeddedReactView, EmbeddedReactViewManager> delegate =
      new ContainerViewManager<>(this);

  public EmbeddedReactViewManager() {
    super(null, 0);
  }

  @ReactProp(name = "initialWidth")
  public void setInitialWidth(EmbeddedReactView view, double width) {}

  @ReactProp(name = "initialHeight")
  public void setInitialHeight(EmbeddedReactView view, double height) {}
}
