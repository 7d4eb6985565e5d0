package com.meta.gaze.react;

import app.core.GazeInteractionView;
import app.core.Preconditions2;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Forwards the gaze props of its children to the matching GazeInteractionView setters.
 */
public final class GazeInteractionViewManager extends ViewGroupManager<GazeInteractionView> {
    public GazeInteractionViewManager() {
        super(null, 0);
    }

    @ReactProp(name = "childrenExcludeDescendants")
    public void setChildrenExcludeDescendants(GazeInteractionView view, boolean exclude) {
        Preconditions2.requireArg(view, 0);
        view.setChildrenExcludeDescendants(exclude);
    }

    @ReactProp(name = "childrenHoverEffect")
    public void setChildrenHoverEffect(GazeInteractionView view, ReadableMap hoverEffect) {
        Preconditions2.requireArg(view, 0);
        view.setChildrenHoverEffect(hoverEffect);
    }

    @ReactProp(name = "childrenHoverShape")
    public void setChildrenHoverShape(GazeInteractionView view, ReadableMap hoverShape) {
        Preconditions2.requireArg(view, 0);
        view.setChildrenHoverShape(hoverShape);
    }

    @ReactProp(name = "childrenImportantForInteraction")
    public void setChildrenImportantForInteraction(GazeInteractionView view, String value) {
        Preconditions2.requireArg(view, 0);
        view.setChildrenImportantForInteraction(value);
    }

    @ReactProp(name = "childrenTooltip")
    public void setChildrenTooltip(GazeInteractionView view, ReadableMap tooltip) {
        Preconditions2.requireArg(view, 0);
        view.setChildrenTooltip(tooltip);
    }
}
