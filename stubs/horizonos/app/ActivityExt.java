// Stand-in for the headset OS's Activity extensions. A plain Android window has no volumetric
// window, so both lookups give null.
package horizonos.app;

import android.app.Activity;
import android.os.IBinder;

import horizonos.view.VolumetricWindowToken;

public final class ActivityExt {
    private ActivityExt() {}

    public static VolumetricWindowToken getVolumetricWindowToken(Activity activity) {
        return null;
    }

    public static IBinder getVolumetricToken(Activity activity) {
        return null;
    }
}
