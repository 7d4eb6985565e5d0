// Stand-in for React Native's BaseViewManager: a view manager with the common view props. Props
// that a plain Android view can show are applied to it; the others (transforms, filters, roles,
// borders) are kept per view, as there is no renderer to draw them.
package com.facebook.react.uimanager;

import android.util.TypedValue;
import android.view.View;

import app.core.AppReactContext;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseViewManager<T extends View, C> extends ViewManager<T, C> {
    private static final Map<View, Map<String, Object>> keptProps = new WeakHashMap<>();

    public BaseViewManager(AppReactContext reactContext) {
        super(reactContext);
    }

    /** The props kept for a view that it cannot show itself. */
    public static synchronized Map<String, Object> keptProps(View view) {
        return keptProps.computeIfAbsent(view, v -> new HashMap<>());
    }

    protected static void keep(View view, String name, Object value) {
        keptProps(view).put(name, value);
    }

    /** Turns the JavaScript handler of one pointer or click event of the view on or off. */
    public static void A08(View view, Integer eventFlag, boolean enabled) {
        keep(view, "pointerEvent" + eventFlag, enabled);
    }

    protected static float toPixels(View view, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    @ReactProp(name = "accessibilityActions")
    public void setAccessibilityActions(T view, ReadableArray actions) {
        keep(view, "accessibilityActions", actions);
    }

    @ReactProp(name = "accessibilityCollection")
    public void setAccessibilityCollection(T view, ReadableMap collection) {
        keep(view, "accessibilityCollection", collection);
    }

    @ReactProp(name = "accessibilityCollectionItem")
    public void setAccessibilityCollectionItem(T view, ReadableMap item) {
        keep(view, "accessibilityCollectionItem", item);
    }

    @ReactProp(name = "accessibilityHint")
    public void setAccessibilityHint(T view, String hint) {
        view.setTooltipText(hint);
    }

    @ReactProp(name = "accessibilityLabel")
    public void setAccessibilityLabel(T view, String label) {
        view.setContentDescription(label);
    }

    @ReactProp(name = "accessibilityLiveRegion")
    public void setAccessibilityLiveRegion(T view, String liveRegion) {
        view.setAccessibilityLiveRegion("polite".equals(liveRegion) ? View.ACCESSIBILITY_LIVE_REGION_POLITE
                : "assertive".equals(liveRegion) ? View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
                : View.ACCESSIBILITY_LIVE_REGION_NONE);
    }

    @ReactProp(name = "accessibilityRole")
    public void setAccessibilityRole(T view, String role) {
        keep(view, "accessibilityRole", role);
    }

    @ReactProp(name = "accessibilityValue")
    public void setAccessibilityValue(T view, ReadableMap value) {
        keep(view, "accessibilityValue", value);
    }

    @ReactProp(name = "backgroundColor", customType = "Color")
    public void setBackgroundColor(T view, int backgroundColor) {
        view.setBackgroundColor(backgroundColor);
    }

    /** Border values by edge index (0 all, then left, right, top, bottom). */
    public void setBorderColor(T view, int index, Integer color) {
        keep(view, "borderColor" + index, color);
    }

    public void setBorderRadius(T view, int index, float radius) {
        keep(view, "borderRadius" + index, radius);
    }

    public void setBorderStyle(T view, String style) {
        keep(view, "borderStyle", style);
    }

    public void setBorderWidth(T view, int index, float width) {
        keep(view, "borderWidth" + index, width);
    }

    @ReactProp(name = "elevation")
    public void setElevation(T view, float elevation) {
        view.setElevation(toPixels(view, elevation));
    }

    @ReactProp(name = "filter")
    public void setFilter(T view, ReadableArray filter) {
        keep(view, "filter", filter);
    }

    @ReactProp(name = "importantForAccessibility")
    public void setImportantForAccessibility(T view, String importance) {
        view.setImportantForAccessibility("yes".equals(importance) ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : "no".equals(importance) ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                : "no-hide-descendants".equals(importance) ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    @ReactProp(name = "mixBlendMode")
    public void setMixBlendMode(T view, String mode) {
        keep(view, "mixBlendMode", mode);
    }

    @ReactProp(name = "nativeID")
    public void setNativeId(T view, String nativeId) {
        keep(view, "nativeID", nativeId);
    }

    @ReactProp(name = "opacity", defaultFloat = 1.0f)
    public void setOpacity(T view, float opacity) {
        view.setAlpha(opacity);
    }

    @ReactProp(name = "outlineStyle")
    public void setOutlineStyle(T view, String style) {
        keep(view, "outlineStyle", style);
    }

    public void setOverflow(T view, String overflow) {
        keep(view, "overflow", overflow);
    }

    @ReactProp(name = "renderToHardwareTexture")
    public void setRenderToHardwareTexture(T view, boolean useHardware) {
        view.setLayerType(useHardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    @ReactProp(name = "role")
    public void setRole(T view, String role) {
        keep(view, "role", role);
    }

    @ReactProp(name = "testID")
    public void setTestId(T view, String testId) {
        view.setTag(testId);
    }

    @ReactProp(name = "transform")
    public void setTransform(T view, ReadableArray transform) {
        keep(view, "transform", transform);
    }

    @ReactProp(name = "transformOrigin")
    public void setTransformOrigin(T view, ReadableArray origin) {
        keep(view, "transformOrigin", origin);
    }

    @ReactProp(name = "translateX")
    public void setTranslateX(T view, float translateX) {
        view.setTranslationX(toPixels(view, translateX));
    }

    @ReactProp(name = "translateY")
    public void setTranslateY(T view, float translateY) {
        view.setTranslationY(toPixels(view, translateY));
    }

    @ReactProp(name = "viewState")
    public void setViewState(T view, ReadableMap state) {
        keep(view, "viewState", state);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return new HashMap<>();
    }
}
