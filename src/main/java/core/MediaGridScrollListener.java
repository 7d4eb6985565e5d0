package core;

import android.view.View;

import app.core.BinaryCallback;
import app.core.LambdaBase;
import app.core.UiEventEmitter;
import app.core.VoidResult;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * Reports a long press on a media grid card, with its media hash and index, as topItemLongPress.
 */
public final class MediaGridScrollListener extends LambdaBase implements BinaryCallback {
    public final View gridView;

    public MediaGridScrollListener(View gridView) {
        super(2);
        this.gridView = gridView;
    }

    @Override
    public Object invoke(Object mediaHash, Object index) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("mediaHash", (String) mediaHash);
        map.putInt("index", (Integer) index);
        UiEventEmitter.emitEvent(gridView, map, "topItemLongPress");
        return VoidResult.INSTANCE;
    }
}
