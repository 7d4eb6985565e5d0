package app.core;

import android.view.View;

import horizonos.view.ViewExt;

/**
 * The hover features of the system's view extensions, named by their methods.
 */
public final class HoverFeatureFlags {
    public static final String FLAG_INTERACTION = "setImportantForInteraction";
    public static final String FLAG_TOOLTIP = "setTooltipVisibility";

    private HoverFeatureFlags() {}

    /** Importance bits 1 (yes) and 2 (no), and 4 to exclude descendants. */
    public static void setViewInteractionFlags(View view, int flags) {
        ViewExt.setImportantForInteraction(view, flags);
    }
}
