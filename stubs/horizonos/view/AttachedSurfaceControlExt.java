// Stand-in for the headset OS's AttachedSurfaceControl extensions. Layer order is the plain
// platform's here, so inverted layering is not applied.
package horizonos.view;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class AttachedSurfaceControlExt {
    private AttachedSurfaceControlExt() {}

    public static SurfaceControl.Transaction buildReparentTransaction(AttachedSurfaceControl root, SurfaceControl child, boolean invertLayering) {
        return root.buildReparentTransaction(child);
    }
}
