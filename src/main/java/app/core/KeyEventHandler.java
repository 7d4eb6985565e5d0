package app.core;

import android.view.KeyEvent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;

/** Hands a root view's hardware keys to JavaScript as "onHWKeyEvent" device events. */
public final class KeyEventHandler {
    public void onKeyEvent(KeyEvent event, ReactContext context) {
        WritableNativeMap data = CompatUtils.newWritableMap();
        data.putString("eventType", KeyEvent.keyCodeToString(event.getKeyCode()));
        data.putInt("eventKeyAction", event.getAction());
        data.putInt("eventKeyCode", event.getKeyCode());
        ((ReactContext3) context).emitDeviceEvent("onHWKeyEvent", data);
    }
}
