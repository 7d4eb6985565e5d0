// Stand-in for the headset OS's View extensions (gaze interaction and tooltips); a plain View
// has neither, so the calls change nothing.
package horizonos.view;

import android.view.View;

public final class ViewExt {
    private ViewExt() {}

    public static void setImportantForInteraction(View view, int mode) {}

    public static void setTooltipVisibility(View view, int flags) {}
}
