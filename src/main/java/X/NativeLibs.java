package X;

import android.util.Log;

/**
 * Loads the device's native rendering libraries. They exist only on the headset, so here a
 * missing library is logged and skipped.
 */
public final class NativeLibs {
    private NativeLibs() {}

    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            Log.w("NativeLibs", "native library " + name + " is not on this device");
        }
    }
}
