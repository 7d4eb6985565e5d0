package app.core;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * The native state of one view, shared with the renderer.
 */
public interface StateWrapper {
    ReadableMap getStateData();

    void updateState(WritableMap state);
}
