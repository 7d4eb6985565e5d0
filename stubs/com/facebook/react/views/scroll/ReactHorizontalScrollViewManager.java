// Stand-in for React Native's ReactHorizontalScrollViewManager: the manager of horizontal scroll
// views. Props a plain HorizontalScrollView supports are applied to it; the scroll-physics props
// of React Native's own scroll view are kept per view.
package com.facebook.react.views.scroll;

import android.view.View;
import android.widget.HorizontalScrollView;

import app.core.FrameRateListener;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewGroupManager;

public abstract class ReactHorizontalScrollViewManager<T extends HorizontalScrollView> extends ViewGroupManager<T> {
    public final FrameRateListener fpsListener;

    public ReactHorizontalScrollViewManager(FrameRateListener fpsListener) {
        super(null, 0);
        this.fpsListener = fpsListener;
    }

    public void setBottomFillColor(T view, int color) {
        keep(view, "endFillColor", color);
    }

    public void setContentOffset(T view, ReadableMap offset) {
        if (offset != null) {
            double x = offset.hasKey("x") ? offset.getDouble("x") : 0;
            double y = offset.hasKey("y") ? offset.getDouble("y") : 0;
            view.scrollTo((int) toPixels(view, (float) x), (int) toPixels(view, (float) y));
        } else {
            view.scrollTo(0, 0);
        }
    }

    public void setDecelerationRate(T view, float rate) {
        keep(view, "decelerationRate", rate);
    }

    public void setDisableIntervalMomentum(T view, boolean disable) {
        keep(view, "disableIntervalMomentum", disable);
    }

    public void setFadingEdgeLength(T view, Dynamic length) {
        int pixels = length.isNull() ? 0 : (int) toPixels(view, (float) length.asDouble());
        view.setHorizontalFadingEdgeEnabled(pixels > 0);
        view.setFadingEdgeLength(pixels);
    }

    public void setMaintainVisibleContentPosition(T view, ReadableMap config) {
        keep(view, "maintainVisibleContentPosition", config);
    }

    public void setOverScrollMode(T view, String mode) {
        view.setOverScrollMode("always".equals(mode) ? View.OVER_SCROLL_ALWAYS
                : "never".equals(mode) ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    public void setPagingEnabled(T view, boolean pagingEnabled) {
        keep(view, "pagingEnabled", pagingEnabled);
    }

    public void setPersistentScrollbar(T view, boolean persistent) {
        view.setScrollbarFadingEnabled(!persistent);
    }

    public void setPointerEvents(T view, String pointerEvents) {
        keep(view, "pointerEvents", pointerEvents);
    }

    public void setRemoveClippedSubviews(T view, boolean remove) {
        keep(view, "removeClippedSubviews", remove);
    }

    public void setScrollEnabled(T view, boolean enabled) {
        keep(view, "scrollEnabled", enabled);
    }

    public void setScrollEventThrottle(T view, int throttle) {
        keep(view, "scrollEventThrottle", throttle);
    }

    public void setScrollPerfTag(T view, String tag) {
        keep(view, "scrollPerfTag", tag);
    }

    public void setScrollsChildToFocus(T view, boolean scrolls) {
        keep(view, "scrollsChildToFocus", scrolls);
    }

    public void setSendMomentumEvents(T view, boolean send) {
        keep(view, "sendMomentumEvents", send);
    }

    public void setShowsHorizontalScrollIndicator(T view, boolean show) {
        view.setHorizontalScrollBarEnabled(show);
    }

    public void setSnapToAlignment(T view, String alignment) {
        keep(view, "snapToAlignment", alignment);
    }

    public void setSnapToEnd(T view, boolean snap) {
        keep(view, "snapToEnd", snap);
    }

    public void setSnapToInterval(T view, float interval) {
        keep(view, "snapToInterval", interval);
    }

    public void setSnapToOffsets(T view, ReadableArray offsets) {
        keep(view, "snapToOffsets", offsets);
    }

    public void setSnapToStart(T view, boolean snap) {
        keep(view, "snapToStart", snap);
    }
}
