/*
 * Supplies the volumetric binder for the client's context: null when display-id lookup is
 * disabled, the activity's token when the context is an Activity, and otherwise the binder half of
 * the cached pair.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;

import horizonos.app.ActivityExt;

public final class VolumetricTokenSupplier extends LambdaBase implements Invokable0 {
    public final PrivateIpcClient client;

    public VolumetricTokenSupplier(PrivateIpcClient privateIpcClient) {
        super(0);
        this.client = privateIpcClient;
    }

    @Override
    public final Object invoke() {
        if (!EventSource.isTrue(PrivateIpcClient.displayIdLookupEnabled)) {
            return null;
        }
        Context context = this.client.context;
        if (context instanceof Activity) {
            return ActivityExt.getVolumetricToken((Activity) context);
        }
        Pair2 pair2 = (Pair2) VolumetricTokenCache.tokensByContext.get(context);
        IBinder iBinder = pair2 != null ? (IBinder) pair2.first : null;
        // Falls back to the application context's entry only when the context's own entry is
        // missing or holds a null binder.
        if (iBinder == null && (pair2 = (Pair2) VolumetricTokenCache.tokensByContext.get(context.getApplicationContext())) != null) {
            return (IBinder) pair2.first;
        }
        return iBinder;
    }
}
