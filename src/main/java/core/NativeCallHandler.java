package core;

import com.facebook.react.bridge.ReadableArray;

/** Calls a native module's @ReactMethod with args when the event fires. */
public final class NativeCallHandler extends EventHandler {
    public final ReadableArray args;
    public final MethodKey method;

    public NativeCallHandler(ReadableArray args, String eventName, String moduleName, String functionName, int viewTag, int eventId) {
        super(eventName, viewTag, eventId);
        this.args = args;
        this.method = new MethodKey(moduleName, functionName);
    }
}
