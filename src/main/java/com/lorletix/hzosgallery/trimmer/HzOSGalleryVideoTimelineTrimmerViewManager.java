/*
 * Exposes the video timeline trimmer to React by forwarding four props to the trimmer view and
 * registering its events. Every setter null-checks the view before calling it, and a playerID of
 * -1 is skipped, so the previous player ID stays. A0U copies the superclass event map and adds one
 * entry per TrimmerEvent, named by the constant and mapped to its reactName. A0X null-checks the
 * view and then runs the superclass handling.
 */
package com.lorletix.hzosgallery.trimmer;

import core.Preconditions;
import core.ContextHolder;
import core.TrimmerDelegate;
import app.core.ViewCommandHandler;
import app.core.ControllerHolder;
import core.TrimmerEvent;
import core.ViewManagerSpec;

import android.view.View;

import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public final class HzOSGalleryVideoTimelineTrimmerViewManager
    extends ViewGroupManager implements ViewManagerSpec {

  /**
   * The command handler is typed to ControllerHolder, the same view type the prop setters receive.
   */
  public final ViewCommandHandler<ControllerHolder> delegate = new TrimmerDelegate(this);

  public HzOSGalleryVideoTimelineTrimmerViewManager() {
    super(null, 0);
  }

  @ReactProp(name = "mediaSourceItemKey")
  public void setMediaSourceItemKey(ControllerHolder view, String mediaSourceItemKey) {
    Preconditions.checkNotNull(view, 0);
    view.setMediaSourceItemKey(mediaSourceItemKey);
  }

  @ReactProp(name = "playerID")
  public void setPlayerID(ControllerHolder view, int playerID) {
    Preconditions.checkNotNull(view, 0);
    if (playerID != -1) {
      view.setPlayerID(playerID);
    }
  }

  @ReactProp(name = "videoUri")
  public void setVideoUri(ControllerHolder view, String videoUri) {
    Preconditions.checkNotNull(view, 0);
    view.setVideoUri(videoUri);
  }

  @ReactProp(name = "thumbnailUri")
  public void setThumbnailUri(ControllerHolder view, String thumbnailUri) {
    Preconditions.checkNotNull(view, 0);
    view.setThumbnailUri(thumbnailUri);
  }

  @Override
  public final Map<String, Object> A0U() {
    Map<String, Object> baseEventTypes = super.A0U();
    Map<String, Object> result = ContextHolder.copyMap(baseEventTypes);
    // Each TrimmerEvent constant yields an entry, so the map grows with the enum and needs no
    // edits here.
    for (TrimmerEvent eventType : (Iterable<TrimmerEvent>) TrimmerEvent.entries) {
      String reactEventName = eventType.reactName;
      ContextHolder.putEventName(eventType.name(), reactEventName, result);
    }
    return result;
  }

  @Override
  public final void A0X(View view) {
    Preconditions.checkNotNull(view, 0);
    super.A0X(view);
  }
}
