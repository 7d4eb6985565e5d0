/*
 * React Native view group manager for StereoView. A0Q builds each view from the factory and
 * LayerService given to the manager's constructor. Props are written onto the view's
 * StereoViewDelegate. Boolean and numeric props follow a compare, assign, then invalidateView
 * pattern. The string props origin and stereoMode are first translated to AppConstants values, and
 * an unrecognised string throws. boundSurfaceName rejects names with the "dynamicsurface" prefix,
 * and blurContextLabels copies a JS array into a list of layer names.
 */
package com.facebook.react.panelapp.stereoview;

import app.core.AppConstants;
import app.core.AtomicFactory;
import app.core.BaseHolder;
import app.core.CompatUtils;
import app.core.ConstructorDefaults;
import app.core.ContextHolder;
import app.core.Function2;
import app.core.IndexIterator;
import app.core.IndexRange;
import app.core.LayerService;
import app.core.LogUtils;
import app.core.MathUtils;
import app.core.ReactContext4;
import app.core.StereoView;
import app.core.StereoViewDelegate;
import app.core.StereoViewRegistry;
import app.core.ViewCommandHandler;
import app.core.ViewRegistry;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.Iterator;

public final class StereoViewManager extends ViewGroupManager implements ViewCommandHandler {
    public final ViewRegistry<StereoView> delegate;
    /**
     * Handed unchanged to every StereoView this manager creates.
     */
    public final Function2<Activity, View, BaseHolder> viewFactory;
    /**
     * May be null when the default-argument constructor is used with bit 2 set.
     */
    public final LayerService surfaceProvider;

    // Default-argument form: bit 2 of the mask means layerService was left out.
    public StereoViewManager(Function2 function2, LayerService layerService, int mask, ConstructorDefaults marker) {
        // Example: a mask of 2 or 3 gives a null layerService, while a mask of 0 or 1 keeps the
        // given one. No other bit of the mask is checked.
        this(function2, (mask & 2) != 0 ? null : layerService);
    }

    public StereoViewManager(Function2<? super Activity, ? super View, ? extends BaseHolder> function2, LayerService layerService) {
        super(null, 0);
        this.viewFactory = (Function2<Activity, View, BaseHolder>) function2;
        this.surfaceProvider = layerService;
        // The registry is created last and takes this manager, after both fields used by A0Q are
        // set.
        this.delegate = new StereoViewRegistry(this);
    }

    @Override
    public final View A0Q(ReactContext4 context) {
        return new StereoView(context, viewFactory, surfaceProvider);
    }

    @ReactProp(name = "blurContextLabels")
    public void setBlurContextLabels(StereoView view, ReadableArray readableArray) {
        ArrayList list;
        if (readableArray != null) {
            // Indices run from 0 to size minus 1. An empty JS array yields an empty list, but a
            // null array passes null to setLayerNames.
            IndexRange range = MathUtils.range(0, readableArray.size());
            list = CompatUtils.newArrayList();
            Iterator iterator = range.iterator();
            while (iterator.hasNext()) {
                // Each index is handed to addElementAt together with the source array and the
                // target list, one element per index.
                AtomicFactory.addElementAt(readableArray, list, ((IndexIterator) iterator).nextInt());
            }
        } else {
            list = null;
        }
        view.delegate.setLayerNames(list);
    }

    @ReactProp(name = "boundSurfaceName")
    public void setBoundSurfaceName(StereoView view, String name) {
        // Null skips this check and goes to setLayerName. A name starting with "dynamicsurface"
        // throws before the delegate is touched.
        if (name != null && name.startsWith("dynamicsurface")) {
            throw LogUtils.newException("boundSurfaceName should not refer to a dynamic view, got ", name);
        }
        view.delegate.setLayerName(name);
    }

    @ReactProp(name = "crossEyed")
    public void setCrossEyed(StereoView view, boolean crossEyed) {
        StereoViewDelegate delegate = ContextHolder.delegateOf(view);
        if (delegate.swapEyes != crossEyed) {
            delegate.swapEyes = crossEyed;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "disableCutout")
    public void setDisableCutout(StereoView view, boolean disableCutout) {
        StereoViewDelegate delegate = ContextHolder.delegateOf(view);
        // The disableCutout value is stored as is, not inverted, in the blurEnabled field.
        if (delegate.blurEnabled != disableCutout) {
            delegate.blurEnabled = disableCutout;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "disparity")
    public void setDisparity(StereoView view, float disparity) {
        StereoViewDelegate delegate = ContextHolder.delegateOf(view);
        if (delegate.eyeOffset != disparity) {
            delegate.eyeOffset = disparity;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "enableInput")
    public void setEnableInput(StereoView view, boolean z) {
    }

    @ReactProp(name = "enableProgressiveBlur")
    public void setEnableProgressiveBlur(StereoView view, boolean z) {
    }

    @ReactProp(name = "forceMono")
    public void setForceMono(StereoView view, boolean forceMono) {
        StereoViewDelegate delegate = ContextHolder.delegateOf(view);
        if (delegate.forceDirectDraw != forceMono) {
            delegate.forceDirectDraw = forceMono;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "inlineOnMove")
    public void setInlineOnMove(StereoView view, boolean z) {
    }

    @ReactProp(name = "keepAlpha")
    public void setKeepAlpha(StereoView view, boolean isAlphaStored) {
        StereoViewDelegate delegate = ContextHolder.delegateOf(view);
        // The keepAlpha prop maps to pendingDetach, matching the HEIF image manager.
        if (delegate.pendingDetach != isAlphaStored) {
            delegate.pendingDetach = isAlphaStored;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "origin")
    public void setOrigin(StereoView view, String origin) {
        Integer num;
        // A null origin leaves the delegate untouched. "background" maps to FIRST, "foreground"
        // maps to SECOND, and any other string throws.
        if (origin != null) {
            if (origin.equals("background")) {
                num = AppConstants.FIRST;
            } else if (origin.equals("foreground")) {
                num = AppConstants.SECOND;
            } else {
                throw LogUtils.newException("Unsupported StereoView origin type: ", origin);
            }
            StereoViewDelegate delegate = view.delegate;
            // While delegate.stereoLayer is set, only the origin already stored in layerSettings
            // passes. With no layer, any supported origin may be assigned.
            if (!(delegate.stereoLayer == null || num == ((BaseHolder) delegate.layerSettings).origin)) {
                throw CompatUtils.newIllegalStateMessage("Delegate.setOrigin: origin cannot be changed while attached to another layer");
            }
            ((BaseHolder) delegate.layerSettings).origin = num;
        }
    }

    @ReactProp(name = "popOut")
    public void setPopOut(StereoView view, int popOut) {
        StereoViewDelegate delegate = ContextHolder.delegateOf(view);
        // popOut is stored in layoutMode, the same field the HEIF image manager uses.
        if (delegate.layoutMode != popOut) {
            delegate.layoutMode = popOut;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "popOutBlur")
    public void setPopOutBlur(StereoView view, float scale) {
        ContextHolder.delegateOf(view).setPopOutScale(scale);
    }

    @ReactProp(name = "popOutParallax")
    public void setPopOutParallax(StereoView view, boolean visible) {
        StereoViewDelegate delegate = ContextHolder.delegateOf(view);
        if (delegate.visible != visible) {
            delegate.visible = visible;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "stereoMode")
    public void setStereoMode(StereoView view, String mode) {
        Integer num;
        if (mode != null) {
            // The mappings are mono to FIRST, leftRight to SECOND, topBottom to THIRD and
            // multiView to FOURTH. A null mode is ignored, and an unknown mode throws before the
            // delegate is read.
            switch (mode) {
                case "multiView":
                    num = AppConstants.FOURTH;
                    break;
                case "topBottom":
                    num = AppConstants.THIRD;
                    break;
                case "mono":
                    num = AppConstants.FIRST;
                    break;
                case "leftRight":
                    num = AppConstants.SECOND;
                    break;
                default:
                    throw LogUtils.newException("Unsupported stereo mode: ", mode);
            }
            StereoViewDelegate delegate = view.delegate;
            // Unlike setOrigin, a change here triggers invalidateView.
            if (delegate.alignment != num) {
                delegate.alignment = num;
                StereoViewDelegate.invalidateView(delegate);
            }
        }
    }

    @ReactProp(name = "surfaceDensity")
    public void setSurfaceDensity(StereoView view, float f) {
    }

    @ReactProp(name = "surfaceHeight")
    public void setSurfaceHeight(StereoView view, int i) {
    }

    @ReactProp(name = "surfaceWidth")
    public void setSurfaceWidth(StereoView view, int i) {
    }
}
