/*
 * Converts a list of map providers into a React Native array, pushing each element's map in list
 * order.
 */
package app.core;

import com.facebook.react.bridge.WritableNativeArray;

import java.util.List;

// Utility for converting WritableMapProvider items to writable arrays
public abstract class AppInfoListConverter {
    public static final WritableNativeArray toWritableArray(List appInfos) {
        WritableNativeArray array = ObjectFactories.newWritableArray();
        // The raw list is cast without a check, so an element that is not a WritableMapProvider
        // fails here with a ClassCastException.
        for (WritableMapProvider provider : (List<WritableMapProvider>) appInfos) {
            array.pushMap(provider.toWritableMap());
        }
        return array;
    }
}
