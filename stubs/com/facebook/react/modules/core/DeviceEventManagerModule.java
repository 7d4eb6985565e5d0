// Stand-in for React Native's DeviceEventManagerModule: the module through which native code
// emits device events to JavaScript. With no JavaScript here, it keeps each event, in order, for
// whoever plays JavaScript's part.
package com.facebook.react.modules.core;

import app.core.AppReactContext;
import app.core.ContextHolder;

import com.facebook.react.module.annotations.ReactModule;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ReactModule(name = "DeviceEventManager")
public final class DeviceEventManagerModule extends ContextHolder {
    private final List<Map.Entry<String, Object>> events = new ArrayList<>();

    public DeviceEventManagerModule(AppReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DeviceEventManager";
    }

    public synchronized void emit(String eventName, Object data) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, data));
    }

    /** The events emitted since the last call, in order; they are removed. */
    public synchronized List<Map.Entry<String, Object>> takeEvents() {
        List<Map.Entry<String, Object>> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
