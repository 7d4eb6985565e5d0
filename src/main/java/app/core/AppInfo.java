/*
 * Holds four strings describing an app (activity name, base64 icon, label, package name) and
 * copies them into a React Native map under keys that match the field names.
 */
package app.core;

import com.facebook.react.bridge.WritableNativeMap;

public final class AppInfo implements WritableMapProvider {
    public String activityName;
    public String iconBase64String;
    public String label;
    public String packageName;

    public AppInfo() {
    }

    @Override
    public final WritableNativeMap toWritableMap() {
        WritableNativeMap map = CompatUtils.newWritableMap();
        map.putString("activityName", activityName);
        map.putString("iconBase64String", iconBase64String);
        map.putString("label", label);
        map.putString("packageName", packageName);
        return map;
    }

    /**
     * Ignores its int argument and leaves every field null, the same as the no-arg constructor.
     */
    public AppInfo(int unused) {
    }
}
