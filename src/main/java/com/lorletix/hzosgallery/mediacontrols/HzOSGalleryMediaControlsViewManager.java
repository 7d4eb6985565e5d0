/*
 * Exposes a player view's media source key and player ID as React props and registers its control
 * events. Each setter null-checks the view before calling it, and a playerID of -1 is skipped, so
 * the view keeps the ID it already had. A0U starts from the superclass's event map and adds one
 * entry per ControlEventType, keyed by the constant's name and mapped to its reactName.
 */
package com.lorletix.hzosgallery.mediacontrols;

import core.Preconditions;
import core.ContextHolder;
import app.core.ControlEventType;
import core.MediaControlsDelegate;
import app.core.PlayerView;
import app.core.ViewCommandHandler;
import core.ViewManagerSpec;

import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public final class HzOSGalleryMediaControlsViewManager
    extends ViewGroupManager implements ViewManagerSpec {

  public final ViewCommandHandler<PlayerView> delegate = new MediaControlsDelegate(this);

  public HzOSGalleryMediaControlsViewManager() {
    super(null, 0);
  }

  @ReactProp(name = "mediaSourceItemKey")
  public void setMediaSourceItemKey(PlayerView view, String mediaSourceItemKey) {
    Preconditions.checkNotNull(view, 0);
    view.setMediaSourceItemKey(mediaSourceItemKey);
  }

  @ReactProp(name = "playerID")
  public void setPlayerID(PlayerView view, int playerID) {
    Preconditions.checkNotNull(view, 0);
    if (playerID != -1) {
      view.setPlayerID(playerID);
    }
  }

  @Override
  public final Map<String, Object> A0U() {
    Map<String, Object> baseEventTypes = super.A0U();
    Map<String, Object> result = ContextHolder.copyMap(baseEventTypes);
    // Every ControlEventType constant gets an entry, so a new constant is exposed to JS without
    // changes to this loop.
    for (ControlEventType eventType : (Iterable<ControlEventType>) ControlEventType.entries) {
      String reactEventName = eventType.reactName;
      ContextHolder.putEventName(eventType.name(), reactEventName, result);
    }
    return result;
  }
}
