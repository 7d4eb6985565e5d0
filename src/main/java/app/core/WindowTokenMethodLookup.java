/*
 * Finds the declared getWindowToken(IBinder) method on VolumetricWindowManager by reflection,
 * makes it accessible and returns it. VolumetricTokenCache wraps it in a lazy value so the lookup
 * is deferred until first use.
 */
package app.core;

import android.os.IBinder;

import horizonos.app.volumetricwindow.VolumetricWindowManager;

import java.lang.reflect.AccessibleObject;

public final class WindowTokenMethodLookup extends LambdaBase implements Invokable0 {
    public WindowTokenMethodLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            AccessibleObject method = VolumetricWindowManager.class.getDeclaredMethod("getWindowToken", IBinder.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            // A NoSuchMethodException or a security failure propagates unwrapped from invoke.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
