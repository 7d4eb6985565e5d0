/*
 * Exposes PanelAppMarkerView to React with a name prop, an active prop and a single direct event.
 * The setters write into the view, and A0U adds the topDisplay event so JS can subscribe through
 * onDisplay.
 */
package com.facebook.react.panelapp.marker;

import app.core.Checks;
import app.core.Pair2;
import app.core.ContextHolder;
import app.core.PanelAppMarkerView;
import app.core.PanelAppMarkerViewDelegate;
import app.core.ViewRegistry;
import app.core.ViewCommandHandler;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public final class PanelAppMarkerViewManager
    extends SimpleViewManager implements ViewCommandHandler {
  public final ViewRegistry<PanelAppMarkerView> delegate =
      new PanelAppMarkerViewDelegate<>(this);

  public PanelAppMarkerViewManager() {
    super(null);
  }

  @ReactProp(name = "markerName")
  public void setMarkerName(PanelAppMarkerView view, String value) {
    Checks.checkArgNotNull(view, 0);
    // The name is written straight to the public field, without a setter, so any value including
    // null is stored as-is and nothing in the view is notified of the change.
    view.markerName = value;
  }

  @ReactProp(name = "active")
  public void setActive(PanelAppMarkerView view, boolean value) {
    Checks.checkArgNotNull(view, 0);
    view.setActive(value);
  }

  @Override
  public final Map<String, Object> A0U() {
    Map baseEventTypeConstants = ContextHolder.copyOf(super.A0U());
    // Direct-event form: the native topDisplay event is delivered to the onDisplay handler of this
    // view only, unlike the bubbling events used by the drag managers.
    baseEventTypeConstants.put("topDisplay", Pair2.of("registrationName", "onDisplay"));
    return baseEventTypeConstants;
  }
}
