package app.core;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.runtime.ReactHostImpl;

/**
 * Tells JavaScript the window's dimensions ("didUpdateDimensions") whenever they change.
 */
public final class LayoutUpdater {
    /** The metrics last sent, or null before the first send. */
    public static DisplayMetrics lastMetrics;

    public static void update(Activity activity) {
        ReactHostImpl host = ActiveHostHolder.host;
        ReactContext3 context = host == null ? null : host.getCurrentReactContext();
        if (context != null) {
            updateLayout(context);
        }
    }

    public static synchronized void updateLayout(ReactContext3 context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (lastMetrics != null && lastMetrics.equals(metrics)) {
            return;
        }
        lastMetrics = new DisplayMetrics();
        lastMetrics.setTo(metrics);
        WritableNativeMap window = CompatUtils.newWritableMap();
        window.putDouble("width", metrics.widthPixels / metrics.density);
        window.putDouble("height", metrics.heightPixels / metrics.density);
        window.putDouble("scale", metrics.density);
        window.putDouble("fontScale", metrics.scaledDensity / metrics.density);
        WritableNativeMap dimensions = CompatUtils.newWritableMap();
        dimensions.putMap("window", window);
        context.emitDeviceEvent("didUpdateDimensions", dimensions);
    }
}
