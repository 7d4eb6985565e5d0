/*
 * Exposes StereoHeifImageView to React Native. A0Q creates each view and routes its load start,
 * load end and error callbacks into direct events. getExportedCustomDirectEventTypeConstants maps
 * those event names to JS props. Most prop setters compare the incoming value with a field on the
 * view's StereoViewDelegate and call invalidateView only when it differs, so resending an
 * unchanged prop causes no redraw. The source prop forwards only the map's "uri" string to the
 * view.
 */
package com.facebook.react.panelapp.stereoheifimageview;

import app.core.CompatUtils;
import app.core.EventTypeBuilder;
import app.core.ReactContext4;
import app.core.StereoHeifImageView;
import app.core.StereoHeifViewRegistry;
import app.core.StereoViewDelegate;
import app.core.UiEventEmitter;
import app.core.ViewCommandHandler;
import app.core.ViewRegistry;
import app.core.VoidResult;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.AbstractMap;
import java.util.Map;

public final class StereoHeifImageViewManager extends SimpleViewManager implements ViewCommandHandler {
    public final ViewRegistry<StereoHeifImageView> delegate;

    public StereoHeifImageViewManager() {
        super(null);
        // The registry is built around this manager, so it can reach the manager's setters.
        this.delegate = new StereoHeifViewRegistry(this);
    }

    /** Each view reports its load start, end and errors as the events exported below. */
    @Override
    public final View A0Q(ReactContext4 context) {
        StereoHeifImageView view = new StereoHeifImageView(context);
        // Each lambda captures its own view, so every event is emitted against the view that
        // raised it.
        view.setOnLoadStart(() -> emit(view, "topLoadStart", null));
        view.setOnLoadEnd(() -> emit(view, "topLoadEnd", null));
        view.setOnError(message -> emit(view, "topError", message));
        return view;
    }

    /**
     * Returns VoidResult so the method fits the callback shapes used in A0Q. The "error" key is
     * added only for a non-null message, so topLoadStart and topLoadEnd carry an empty map.
     */
    private static VoidResult emit(View view, String eventName, String error) {
        WritableNativeMap map = new WritableNativeMap();
        if (error != null) {
            map.putString("error", error);
        }
        UiEventEmitter.emitEvent(view, map, eventName);
        return VoidResult.INSTANCE;
    }

    @Override
    public final Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        AbstractMap newHashMap = CompatUtils.newHashMap();
        // These keys must match the event names passed to emit in A0Q. The registrationName value
        // is the JS prop that receives each event.
        newHashMap.put("topLoadStart", EventTypeBuilder.build("registrationName", "onLoadStart"));
        newHashMap.put("topLoadEnd", EventTypeBuilder.build("registrationName", "onLoadEnd"));
        newHashMap.put("topError", EventTypeBuilder.build("registrationName", "onError"));
        return newHashMap;
    }

    @ReactProp(name = "boundSurfaceName")
    public void setBoundSurfaceName(StereoHeifImageView view, String surfaceName) {
        // This setter has no change check, unlike most of the others.
        view.delegate.setLayerName(surfaceName);
    }

    @ReactProp(defaultFloat = 0.0f, name = "disparity")
    public void setDisparity(StereoHeifImageView stereoHeifImageView, float disparity) {
        StereoViewDelegate delegate = stereoHeifImageView.delegate;
        // Java float inequality holds for NaN against any value, NaN included. A NaN disparity
        // therefore reassigns and invalidates on every call.
        if (delegate.eyeOffset != disparity) {
            delegate.eyeOffset = disparity;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(defaultBoolean = false, name = "forceMono")
    public void setForceMono(StereoHeifImageView stereoHeifImageView, boolean forceMono) {
        StereoViewDelegate delegate = stereoHeifImageView.delegate;
        if (delegate.forceDirectDraw != forceMono) {
            delegate.forceDirectDraw = forceMono;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(defaultBoolean = false, name = "keepAlpha")
    public void setKeepAlpha(StereoHeifImageView stereoHeifImageView, boolean is_present) {
        StereoViewDelegate delegate = stereoHeifImageView.delegate;
        // The keepAlpha prop is stored in the delegate's pendingDetach field, with the same
        // compare-then-invalidate step.
        if (delegate.pendingDetach != is_present) {
            delegate.pendingDetach = is_present;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(defaultInt = 0, name = "popOut")
    public void setPopOut(StereoHeifImageView stereoHeifImageView, int autorun_option) {
        StereoViewDelegate delegate = stereoHeifImageView.delegate;
        // The popOut integer, which defaults to 0, is stored in layoutMode.
        if (delegate.layoutMode != autorun_option) {
            delegate.layoutMode = autorun_option;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(defaultFloat = 1.0f, name = "popOutBlur")
    public void setPopOutBlur(StereoHeifImageView stereoHeifImageView, float scale) {
        // The popOutBlur value, which defaults to 1.0, goes straight to setPopOutScale with no
        // comparison here.
        stereoHeifImageView.delegate.setPopOutScale(scale);
    }

    @ReactProp(defaultBoolean = true, name = "popOutParallax")
    public void setPopOutParallax(StereoHeifImageView stereoHeifImageView, boolean visible) {
        StereoViewDelegate delegate = stereoHeifImageView.delegate;
        // popOutParallax defaults to true and is stored in the delegate's visible field.
        if (delegate.visible != visible) {
            delegate.visible = visible;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @ReactProp(name = "source")
    public void setSource(StereoHeifImageView stereoHeifImageView, ReadableMap readableMap) {
        // A null map passes null to the view's setSource. Otherwise only the "uri" entry is read,
        // and any other keys are ignored.
        stereoHeifImageView.setSource(readableMap != null ? readableMap.getString("uri") : null);
    }
}
