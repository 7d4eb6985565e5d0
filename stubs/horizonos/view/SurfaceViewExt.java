// Stand-in for the headset OS's SurfaceView extensions (stereo layout); no stereo display here.
package horizonos.view;

import android.view.SurfaceView;

public final class SurfaceViewExt {
    private SurfaceViewExt() {}

    public static void setStereoSideBySide(SurfaceView view, boolean sideBySide) {}
}
