package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.Collections;

/**
 * An invisible marker that sends topDisplay, with its markerName, the first time it is drawn while
 * active; becoming active again re-arms it.
 */
public final class PanelAppMarkerView extends View {
    public String markerName;
    public boolean active;
    public boolean displayed;

    public PanelAppMarkerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setActive(boolean value) {
        if (value && !active) {
            displayed = false;
            invalidate();
        }
        active = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (active && !displayed) {
            displayed = true;
            WritableMap event = Arguments.makeNativeMap(Collections.singletonMap("markerName", markerName));
            UiEventEmitter.emitEvent(this, event, "topDisplay");
        }
    }
}
