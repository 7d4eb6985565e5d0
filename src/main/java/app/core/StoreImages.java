package app.core;

import com.facebook.react.bridge.WritableNativeMap;

/** The image uris of a store item; a null uri is written as null. */
public final class StoreImages implements WritableMapProvider {
    public final String icon;

    public StoreImages(String icon) {
        this.icon = icon;
    }

    @Override
    public final WritableNativeMap toWritableMap() {
        WritableNativeMap map = CompatUtils.newWritableMap();
        map.putString("icon", icon);
        return map;
    }
}
