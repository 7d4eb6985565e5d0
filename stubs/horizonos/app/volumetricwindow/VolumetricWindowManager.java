// Stand-in for the headset OS's volumetric window service. This machine shows plain 2D windows, so
// no context has a volumetric window; a transaction applied is kept as the window's state.
package horizonos.app.volumetricwindow;

import android.content.Context;
import android.os.IBinder;
import android.view.Display;

import horizonos.view.VolumetricWindowToken;

public class VolumetricWindowManager {
    private VolumetricWindowTransaction lastTransaction;

    /** The volumetric window of the context; none here. */
    public IBinder getVolumetricToken(Context context) {
        return null;
    }

    public int getVirtualDisplayId(IBinder token) {
        return Display.DEFAULT_DISPLAY;
    }

    /** Bit flags of the rendering extensions on for the window; none here. */
    public int getRenderingEnabledExtensions(VolumetricWindowToken token) {
        return 0;
    }

    public void applyTransaction(VolumetricWindowTransaction transaction) {
        lastTransaction = transaction;
    }

    private VolumetricWindowToken getWindowToken(IBinder token) {
        return token == null ? null : new VolumetricWindowToken(token);
    }
}
