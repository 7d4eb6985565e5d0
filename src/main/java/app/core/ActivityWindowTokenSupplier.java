/*
 * Supplies the volumetric window token for the client's context: null when display-id lookup is
 * disabled, the activity's own token when the context is an Activity, and otherwise the cached
 * token from VolumetricTokenCache.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import horizonos.app.ActivityExt;

public final class ActivityWindowTokenSupplier extends LambdaBase implements Invokable0 {
    public final PrivateIpcClient client;

    public ActivityWindowTokenSupplier(PrivateIpcClient privateIpcClient) {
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
            return ActivityExt.getVolumetricWindowToken((Activity) context);
        }
        return VolumetricTokenCache.tokenFor(context);
    }
}
