/*
 * Weakly keyed cache from contexts to a pair of binder and volumetric window token, plus a lazily
 * resolved reflective lookup of the window-token method. tokenFor returns the token stored for the
 * context, falls back to the application context's entry, and otherwise returns null.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;

import horizonos.view.VolumetricWindowToken;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class VolumetricTokenCache {
    /**
     * WeakHashMap drops an entry once its context is no longer strongly reachable; the map is not
     * synchronized.
     */
    public static final Map<Context, Pair2<IBinder, VolumetricWindowToken>> tokensByContext = new WeakHashMap<>();
    public static final EventSource windowTokenMethod = LazyFactory.createLazy(AppConstants.lazyMode, new WindowTokenMethodLookup());


    public static final VolumetricWindowToken tokenFor(Context context) {
        Pair2 pair2 = (Pair2) tokensByContext.get(context);
        VolumetricWindowToken volumetricWindowToken = pair2 != null ? (VolumetricWindowToken) pair2.second : null;
        return (volumetricWindowToken == null && (pair2 = (Pair2) tokensByContext.get(context.getApplicationContext())) != null) ? (VolumetricWindowToken) pair2.second : volumetricWindowToken;
    }
}
