package app.core;

import android.view.View;

import com.facebook.react.bridge.CxxCallbackImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every native module and view manager: holds the React application context it was
 * created with. The static helpers build the event-type maps that view managers export.
 */
public abstract class ContextHolder implements NativeModule {
    public final ReactContext2 reactContext;
    /** How a turbo module emits its events to JavaScript; set by the host. */
    public CxxCallbackImpl callback;

    /** Every name of the application context reaches here as the one object the host created. */
    public ContextHolder(AppReactContext reactContext) {
        this.reactContext = (ReactContext2) reactContext;
    }

    @Override
    public void invalidate() {}

    /** The context while its instance is alive, or null. */
    public final ReactContext2 getReactContextIfActive() {
        return reactContext != null && reactContext.hasActiveInstance() ? reactContext : null;
    }

    /** The boolean under the key; false when the key is missing or null. */
    public static boolean getOptionalBoolean(ReadableMap map, String key) {
        return map.hasKey(key) && !map.isNull(key) && map.getBoolean(key);
    }

    /** Names the view (by nativeID, or several in an array) that labels this view for accessibility. */
    public static void setLabelledBy(View view, ContextHolder manager, Object nativeIds) {
        BaseViewManager.keptProps(view).put("accessibilityLabelledBy", nativeIds);
    }

    public static void applyCustomStyle(View view, ContextHolder manager, Object nativeIds) {
        setLabelledBy(view, manager, nativeIds);
    }

    /** A mutable copy; null gives an empty map. */
    public static Map<String, Object> copyOf(Map<String, Object> map) {
        return map == null ? new HashMap<>() : new HashMap<>(map);
    }

    public static Map<String, Object> toMutableMap(Map<String, Object> map) {
        return copyOf(map);
    }

    /** Registers a direct event: the native name maps to the JavaScript handler name. */
    public static void putEvent(String registrationName, String eventName, Map<String, Object> map) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("registrationName", registrationName);
        map.put(eventName, entry);
    }

    /** Registers a bubbling event, with its bubble and capture handler names. */
    public static void putBubblingEvent(String registrationName, String eventName, Map<String, Object> map) {
        Map<String, Object> names = new HashMap<>();
        names.put("bubbled", registrationName);
        names.put("captured", registrationName + "Capture");
        Map<String, Object> entry = new HashMap<>();
        entry.put("phasedRegistrationNames", names);
        map.put(eventName, entry);
    }

    /** The delegate that draws a stereo view's children once per eye. */
    public static StereoViewDelegate<StereoView> delegateOf(StereoView view) {
        return view.delegate;
    }
}
