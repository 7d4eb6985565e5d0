// Stand-in for the headset OS's SurfaceSyncGroup extension that syncs a bare SurfaceControl with a
// group. The plain platform syncs attached surfaces only, so the control is left out and the
// returned action has nothing to finish.
package horizonos.window;

import android.view.SurfaceControl;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroupExt {
    private SurfaceSyncGroupExt() {}

    public static Runnable add(SurfaceSyncGroup group, SurfaceControl control) {
        return () -> {};
    }
}
