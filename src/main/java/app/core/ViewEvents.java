package app.core;

import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.Map;

/**
 * Emits a view's event to JavaScript with string values.
 */
public final class ViewEvents {
    private ViewEvents() {
    }

    public static void emit(View view, Map<String, String> values, String eventName) {
        WritableNativeMap map = new WritableNativeMap();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            map.putString(entry.getKey(), entry.getValue());
        }
        UiEventEmitter.emitEvent(view, map, eventName);
    }
}
