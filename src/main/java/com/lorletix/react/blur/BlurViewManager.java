/*
 * Manages native blur views for React. The props passed at creation choose which blur view the
 * factory builds, and the @ReactProp setters forward later prop updates to the view. A0P hands the
 * blur type and context label to A0Q through instance fields, so view creation reads whatever the
 * latest A0P call stored. Radius and tile mode take effect only on API level 31 or higher; below
 * that they only log a warning.
 */
package com.lorletix.react.blur;

import app.core.BlurRootView;
import app.core.BlurView;
import app.core.BlurViewFactory;
import app.core.BlurViewRegistryAdapter;
import app.core.Logger3;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.StateWrapper;
import app.core.StringUtils;
import app.core.ViewCommandHandler;
import app.core.ViewRegistry;

import android.graphics.Shader;
import android.os.Build;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Arrays;

public final class BlurViewManager extends ViewGroupManager implements ViewCommandHandler {
    /**
     * Computed once at class load from the running SDK level and checked by setRadius and
     * setTileMode.
     */
    public static final boolean BLUR_SUPPORTED = StringUtils.isAtLeast(Build.VERSION.SDK_INT, 31);
    public final ViewRegistry<BlurView> callbacks;
    public String contextLabel;
    public String blurType;
    public final BlurViewFactory viewFactory;

    public BlurViewManager(BlurViewFactory blurViewFactory) {
        super(null, 0);
        this.viewFactory = blurViewFactory;
        this.callbacks = new BlurViewRegistryAdapter(this);
        this.blurType = "backgroundMask";
    }

    public BlurViewManager() {
        this(new BlurViewFactory());
    }

    @Override
    public final View A0P(ReactViewProps reactViewProps, StateWrapper stateWrapper, ReactContext4 reactContext4, int i) {
        // Reset on every creation so that a view created without props gets backgroundMask and no
        // label, not the previous view's values.
        this.blurType = "backgroundMask";
        this.contextLabel = null;
        if (reactViewProps != null) {
            ReadableMap values = reactViewProps.backingMap;
            String string = values.getString("type");
            // A null type keeps the backgroundMask default.
            if (string != null) {
                this.blurType = string;
            }
            this.contextLabel = values.getString("contextLabel");
        }
        View createViewInstance = super.A0P(reactViewProps, stateWrapper, reactContext4, i);
        return createViewInstance;
    }

    @Override
    public final View A0Q(ReactContext4 reactContext4) {
        // Uses the fields set in A0P, so the kind of view follows the type prop given at creation.
        return viewFactory.create(reactContext4, blurType, contextLabel);
    }

    @Override
    public final void A0X(View view) {
        BlurView blurView = (BlurView) view;
        super.A0X(blurView);
        blurView.onDrop();
    }

    @ReactProp(name = "blurOpacity")
    public void setBlurOpacity(BlurView blurView, float f) {
        blurView.setBlurOpacity(f);
    }

    @ReactProp(name = "contextLabel")
    public void setContextLabel(BlurView blurView, String str) {
        blurView.setContextLabel(str);
    }

    @ReactProp(name = "enableOpacityIsolation")
    public void setEnableOpacityIsolation(BlurView blurView, boolean z) {
        blurView.setEnableOpacityIsolation(z);
    }

    @ReactProp(name = "maskBorderRadius")
    public void setMaskBorderRadius(BlurView blurView, float f) {
        blurView.setMaskBorderRadius(f);
    }

    @ReactProp(name = "progressiveConfig")
    public void setProgressiveConfig(BlurView blurView, ReadableMap readableMap) {
        blurView.setProgressiveConfig(readableMap);
    }

    @ReactProp(name = "radius")
    public void setRadius(BlurView blurView, float f) {
        if (!BLUR_SUPPORTED) {
            Logger3.warn("BlurViewManager", "Blur effect requires Android API version of 31 or above.");
        } else {
            blurView.setRadius(f);
        }
    }

    @ReactProp(name = "tileMode")
    public void setTileMode(BlurView blurView, String str) {
        if (!BLUR_SUPPORTED) {
            Logger3.warn("BlurViewManager", "Blur effect requires Android API version of 31 or above.");
        } else if (str != null) {
            // Shader.TileMode.valueOf needs an exact enum constant name such as CLAMP or REPEAT
            // and throws IllegalArgumentException for any other string. A null value leaves the
            // current mode unchanged.
            blurView.setTileMode(Shader.TileMode.valueOf(str));
        }
    }

    @ReactProp(name = "type")
    public void setType(BlurView blurView, String str) {
        if (str != null) {
            // A view's kind is fixed when it is created, so its current type is read back from its
            // class: a BlurRootView counts as backgroundRoot and any other view as backgroundMask.
            // A differing value is only logged and never applied, so a mask view given
            // backgroundRoot keeps masking.
            String str2 = blurView instanceof BlurRootView ? "backgroundRoot" : "backgroundMask";
            if (!str.equals(str2)) {
                String format = String.format("Blur prop 'type' is constructor-only and cannot be changed from '%s' to '%s'", Arrays.copyOf(new Object[]{str2, str}, 2));
                Logger3.warn("BlurViewManager", format);
            }
        }
    }
}
