/*
 * Caches the latest volumetric window token and its virtual display ID in static fields, which
 * PanelSourceHelper reads as a display fallback. refreshVolumetricToken updates them only when
 * both gating checks pass and the service returns a token.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;

import horizonos.app.volumetricwindow.VolumetricWindowManager;

public final class VolumetricTokenHolder {
    public static IBinder volumetricToken;
    public static int displayId;

    public static final EventSource enabledFlag;
    public static final VolumetricTokenHolder INSTANCE;

    static {
        // -1 until a token has been read; PanelSourceHelper clamps it to 0.
        displayId = -1;
        VolumetricTokenHolder instance = new VolumetricTokenHolder(0);
        INSTANCE = instance;
        enabledFlag = LazyFactory.lazyWithInt(AppConstants.DEFAULT_VALUE, 45);
    }

    public VolumetricTokenHolder() {
    }

    public final void refreshVolumetricToken(Context context) {
        // If either check fails, the cached values are left unchanged.
        if (!EventSource.hasValue(enabledFlag)) {
            return;
        }
        if (!FeatureFlags.isEnabled(74)) {
            return;
        }

        synchronized (this) {
            VolumetricWindowManager manager = context.getSystemService(VolumetricWindowManager.class);
            if (manager == null) {
                return;
            }

            IBinder token = manager.getVolumetricToken(context);
            // A null token keeps the previous token and display ID instead of clearing them.
            if (token != null) {
                volumetricToken = token;
                displayId = manager.getVirtualDisplayId(token);
            }
        }
    }

    public VolumetricTokenHolder(int unused) {
    }
}
