package app.core;

import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.Locale;

/**
 * Sends a panel button's press or release to JavaScript as topPress or topRelease of its view.
 */
public class PanelInputDispatcher {
    public static final PanelInputDispatcher INSTANCE = new PanelInputDispatcher();

    public void send(View view, PanelButtonInputEvent event) {
        WritableNativeMap data = CompatUtils.newWritableMap();
        data.putString("button", event.button.name().toLowerCase(Locale.ROOT));
        data.putDouble("cursorX", DensityUtil.pixelsToDp(event.cursorX));
        data.putDouble("cursorY", DensityUtil.pixelsToDp(event.cursorY));
        data.putDouble("scrollX", event.scrollX);
        data.putDouble("scrollY", event.scrollY);
        data.putDouble("timestamp", event.timestamp);
        data.putDouble("downTime", event.downTime);
        EventDispatchers.getDispatcher(EventDispatchers.getContext(view)).dispatchEvent(new UiEvent(
                EventDispatchers.getSurfaceId(view), view.getId(), event.isPressed ? "topPress" : "topRelease", data));
    }
}
