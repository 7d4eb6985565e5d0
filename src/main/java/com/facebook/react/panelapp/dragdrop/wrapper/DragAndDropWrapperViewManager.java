/*
 * Creates wrapper container views that make their React children draggable. A0Q returns a new
 * DragAndDropWrapperView. A0U registers only the start and end drag events, because the enter,
 * exit, move and drop events belong to the receiver side.
 */
package com.facebook.react.panelapp.dragdrop.wrapper;

import android.view.View;

import app.core.ContextHolder;
import app.core.DragAndDropWrapperView;
import app.core.DragAndDropWrapperViewDelegate;
import app.core.ViewRegistry;
import app.core.ViewCommandHandler;
import app.core.ReactContext4;

import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Map;

public final class DragAndDropWrapperViewManager
    extends ViewGroupManager
    implements ViewCommandHandler {
  public final ViewRegistry<DragAndDropWrapperView> delegate =
      new DragAndDropWrapperViewDelegate<>(this);

  public DragAndDropWrapperViewManager() {
    super(null, 0);
  }

  @Override
  public final View A0Q(ReactContext4 context) {
    return new DragAndDropWrapperView(context);
  }

  @Override
  public final Map<String, Object> A0U() {

    // Begins from the superclass event constants so the inherited events stay registered alongside
    // the two drag events.
    Map baseEventTypeConstants = ContextHolder.copyOf(super.A0U());

    ContextHolder.putBubblingEvent("onDragEnd", "topDragEnd", baseEventTypeConstants);
    ContextHolder.putBubblingEvent("onDragStart", "topDragStart", baseEventTypeConstants);
    return baseEventTypeConstants;
  }
}
