package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.panelapp.HzOSMediaSyncModule;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.auth.libraries.accountauth.OculusAccountAuthProvider;

/**
 * A receiver whose owner's kind picks the work: 3 hands a media sync broadcast to
 * HzOSMediaSyncModule; 4, on com.lorletix.horizon.ACCESS_TOKEN_CHANGED, drops the Oculus tokens an
 * AccountAuthProviderImpl has cached, so the next request fetches the new one.
 */
public final class AccountTokenReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public AccountTokenReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            HzOSMediaSyncModule.emitSyncStatus(intent, (HzOSMediaSyncModule) owner);
        } else if (kind == 4) {
            OculusAccountAuthProvider oculus = AccountAuthProviderFactory.forAccount((AccountAuthProviderImpl) owner);
            oculus.cachedAccount = null;
            OculusAccountAuthProvider.clearTokens(oculus);
        }
    }
}
