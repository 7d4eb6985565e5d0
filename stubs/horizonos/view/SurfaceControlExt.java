// Stand-in for the headset OS's SurfaceControl extensions (stereo layout, effects); no stereo
// compositor here, so the flags change nothing.
package horizonos.view;

import android.view.SurfaceControl;

public final class SurfaceControlExt {
    private SurfaceControlExt() {}

    public static void setStereoSideBySide(SurfaceControl control, SurfaceControl.Transaction transaction, boolean sideBySide) {}

    public static void setExcludeFromEffectsFlag(SurfaceControl control, SurfaceControl.Transaction transaction, boolean exclude) {}
}
