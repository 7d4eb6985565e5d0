package app.core;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * Anything that can turn itself into a React Native map; AppInfoListConverter calls it for each
 * list element.
 */
public interface WritableMapProvider {
    WritableNativeMap toWritableMap();
}
