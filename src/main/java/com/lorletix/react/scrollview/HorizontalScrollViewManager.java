/*
 * Builds horizontal scroll views as JoystickScrollView instances, on top of the inherited React
 * Native horizontal scroll view manager. It adds indicator insets and three scroll flags. The flag
 * setters write fields on the view, which works because A0Q always returns a JoystickScrollView.
 */
package com.lorletix.react.scrollview;

import android.view.View;

import app.core.AtomicFactory;
import app.core.ConstructorDefaults;
import app.core.DensityUtil;
import app.core.FrameRateListener;
import app.core.HorizontalScrollContainer;
import app.core.JoystickScrollView;
import app.core.Preconditions2;
import app.core.ReactContext4;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;

public final class HorizontalScrollViewManager extends ReactHorizontalScrollViewManager {
    /**
     * Holds the same listener that was passed to the superclass constructor; it is null when the
     * manager is built with the no-argument constructor.
     */
    public final FrameRateListener delegate;

    public HorizontalScrollViewManager() {
        this(null);
    }

    public HorizontalScrollViewManager(FrameRateListener listener) {
        super(listener);
        this.delegate = listener;
    }

    // Defaulting constructor: bit 0 of the mask means the listener was omitted.
    public HorizontalScrollViewManager(FrameRateListener listener, int defaultsMask, ConstructorDefaults marker) {
        // For example, a mask of 1 discards the given listener and passes null, while a mask of 0
        // passes the listener on. The marker argument is never read.
        this((defaultsMask & 1) != 0 ? null : listener);
    }

    @Override
    public final View A0Q(ReactContext4 context) {
        return new JoystickScrollView(context);
    }

    /**
     * Reads left, right and bottom from the map and truncates each to an int, so 12.9 becomes 12.
     * A missing bottom key, or a null map, gives 0. The view is invalidated at the end so that it
     * redraws.
     */
    @ReactProp(customType = "Inset", name = "scrollIndicatorInsets")
    public final void setScrollIndicatorInsets(HorizontalScrollContainer scrollView, ReadableMap readableMap) {
        int left;
        int right;
        int bottom;
        Preconditions2.checkNotNull(scrollView, 0);
        if (readableMap == null) {
            left = 0;
            right = 0;
            bottom = 0;
        } else {
            left = (int) AtomicFactory.readDouble(readableMap, "left", readableMap.hasKey("left") ? 1 : 0);
            if (readableMap.hasKey("top")) {
                readableMap.getDouble("top");
            }
            right = (int) AtomicFactory.readDouble(readableMap, "right", readableMap.hasKey("right") ? 1 : 0);
            bottom = readableMap.hasKey("bottom") ? (int) readableMap.getDouble("bottom") : 0;
        }
        DensityUtil.toPixels(left);
        DensityUtil.toPixels(right);
        DensityUtil.toPixels(bottom);
        scrollView.invalidate();
    }

    @ReactProp(defaultBoolean = true, name = "showsStartingScrollIndicator")
    public final void setShowsStartingScrollIndicator(HorizontalScrollContainer scrollView, boolean value) {
        // The cast succeeds only for views created by A0Q; any other HorizontalScrollContainer
        // throws ClassCastException.
        Preconditions2.checkNotNull(scrollView, 0);
        ((JoystickScrollView) scrollView).showsStartingScrollIndicator = value;
    }

    @ReactProp(defaultBoolean = false, name = "preventScrollOutsideWindow")
    public final void setPreventScrollOutsideWindow(HorizontalScrollContainer scrollView, boolean value) {
        Preconditions2.checkNotNull(scrollView, 0);
        ((JoystickScrollView) scrollView).preventScrollOutsideWindow = value;
    }

    @ReactProp(defaultBoolean = true, name = "joystickScrollEnabled")
    public final void setJoystickScrollEnabled(HorizontalScrollContainer scrollView, boolean value) {
        Preconditions2.checkNotNull(scrollView, 0);
        ((JoystickScrollView) scrollView).joystickScrollEnabled = value;
    }
}
