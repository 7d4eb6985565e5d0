/*
 * Tags a launch Intent with the display it comes from. The context's own display ID is used when
 * it is positive. Otherwise the ID comes from the volumetric token holder, and 0 is used when that
 * gives nothing. When the context is an Activity and flag 74 is on, the activity's volumetric
 * window token is attached as well.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;

import horizonos.app.ActivityExt;
import horizonos.view.VolumetricWindowToken;

public abstract class PanelSourceHelper {
    /**
     * Adds extras to a launch Intent: the source panel (display ID) and, optionally, a volumetric token.
     */
    public static final void putSourcePanelExtras(Context context, Intent intent) {
        // -1 marks that no usable display ID has been found yet.
        int displayId = -1;

        try {
            Display nativeDisplay = context.getDisplay();
            if (nativeDisplay != null) {
                int nativeDisplayId = nativeDisplay.getDisplayId();
                // An ID of 0 counts as no display, so the fallback runs for it too.
                if (nativeDisplayId > 0) {
                    displayId = nativeDisplayId;
                }
            }
        } catch (UnsupportedOperationException e) {
            // A context with no display throws here; the method logs the exception and continues
            // with the fallback.
            Log.w("LaunchCompat", "Context isn't associated with any display", e);
        }

        if (displayId < 0) {
            VolumetricTokenHolder.INSTANCE.refreshVolumetricToken(context);
            // Clamped at 0, so the extra is never negative: a holder still at its initial -1 gives
            // 0.
            displayId = Math.max(VolumetricTokenHolder.displayId, 0);
        }

        intent.putExtra("source_panel", displayId);

        if (context instanceof Activity && FeatureFlags.isEnabled(74)) {
            VolumetricWindowToken token = ActivityExt.getVolumetricWindowToken((Activity) context);
            if (token != null) {
                // Added only when a token exists; otherwise only source_panel is set.
                intent.putExtra("source_panel_token", (Parcelable) token);
            }
        }
    }
}
