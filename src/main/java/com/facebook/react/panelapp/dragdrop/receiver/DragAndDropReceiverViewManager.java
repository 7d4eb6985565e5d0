/*
 * Creates drop-target container views for React and declares the drag events they emit. A0Q builds
 * a DragReceiverView from the React context. A0U extends the inherited event constants with six
 * bubbling drag events, one for each phase from start through move, enter, exit and drop to end.
 */
package com.facebook.react.panelapp.dragdrop.receiver;

import android.view.View;

import app.core.ContextHolder;
import app.core.DragAndDropReceiverViewDelegate;
import app.core.DragReceiverView;
import app.core.ViewRegistry;
import app.core.ViewCommandHandler;
import app.core.ReactContext4;

import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Map;

public final class DragAndDropReceiverViewManager
    extends ViewGroupManager
    implements ViewCommandHandler {

  public final ViewRegistry<DragReceiverView> delegate =
      new DragAndDropReceiverViewDelegate<>(this);

  public DragAndDropReceiverViewManager() {
    super(null, 0);
  }

  @Override
  public final View A0Q(ReactContext4 context) {
    return new DragReceiverView(context);
  }

  @Override
  public final Map<String, Object> A0U() {
    // Starts from the superclass constants and adds one entry per drag phase. The first name is
    // the JS handler prop and the second is the native event name, so a new event needs both names
    // here and matching dispatch code in the view.
    Map baseEventTypeConstants = ContextHolder.copyOf(super.A0U());
    ContextHolder.putBubblingEvent("onDragDrop", "topDragDrop", baseEventTypeConstants);
    ContextHolder.putBubblingEvent("onDragEnd", "topDragEnd", baseEventTypeConstants);
    ContextHolder.putBubblingEvent("onDragEnter", "topDragEnter", baseEventTypeConstants);
    ContextHolder.putBubblingEvent("onDragExit", "topDragExit", baseEventTypeConstants);
    ContextHolder.putBubblingEvent("onDragMove", "topDragMove", baseEventTypeConstants);
    ContextHolder.putBubblingEvent("onDragStart", "topDragStart", baseEventTypeConstants);
    return baseEventTypeConstants;
  }
}
