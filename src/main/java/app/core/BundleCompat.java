/*
 * Returns a Bundle's Parcelable for a key only when it matches the requested class, and null
 * otherwise, on every platform version.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;

public abstract class BundleCompat {
    public static Object getParcelableCompat(Bundle bundle, Class klass, String key) {
        if ((Build.VERSION.SDK_INT >= 34)) {
            return BundleApi33.getParcelableTyped(bundle, klass, key);
        } else {
            Object o = bundle.getParcelable(key);
            // Below SDK 34 the untyped result is filtered here; isInstance(null) is false, so a
            // missing key also gives null.
            if (!klass.isInstance(o)) o = null;
            return o;
        }
    }
}
