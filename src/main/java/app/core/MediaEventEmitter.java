package app.core;

import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * Sends the playback changes a media view makes (VIDEO_PLAY, VIDEO_PAUSE, VIDEO_VOLUME,
 * VIDEO_SEEK_TO) to JavaScript, with the position and the view's media source item key.
 */
public final class MediaEventEmitter {
    public final View view;
    public String mediaSourceItemKey;

    public MediaEventEmitter(View view) {
        this.view = view;
    }

    public final void emit(String type, int positionMs) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt("positionMs", positionMs);
        map.putString("mediaSourceItemKey", mediaSourceItemKey);
        UiEventEmitter.emitEvent(view, map, ControlEventType.valueOf(type).name());
    }
}
