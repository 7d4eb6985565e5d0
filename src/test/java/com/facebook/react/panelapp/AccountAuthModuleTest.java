package com.facebook.react.panelapp;

import static com.facebook.react.panelapp.RecordingPromise.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.ReadableArray;
import com.lorletix.os.LinkedAccountsProvider;
import com.lorletix.react.AccountAuthModule;

import app.core.ApplicationProvider;

import core.AppContext;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthModuleTest {
    @Test
    public void tokensAreFetchedOnceCachedAndFetchedAgainAfterInvalidation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As ReactApplication.onCreate does at the start.
        ApplicationProvider.application = app;
        AccountManager accounts = AccountManager.get(app);
        Account oculus = new Account("me", "com.lorletix");
        Account facebook = new Account("me", "com.facebook.sso");
        accounts.addAccountExplicitly(oculus, null, null);
        accounts.addAccountExplicitly(facebook, null, null);
        accounts.setAuthToken(oculus, "", "uat-1");
        accounts.setAuthToken(facebook, "", "fb-1");
        LinkedAccountsProvider.linkedAccounts.put("INSTAGRAM:insta", true);
        LinkedAccountsProvider.linkedAccounts.put("FACEBOOK:me", true);
        Robolectric.setupContentProvider(LinkedAccountsProvider.class, "com.lorletix.auth.linkedaccounts");
        AccountAuthModule module = new AccountAuthModule(new AppContext(app), false, false);

        assertEquals("uat-1", call(module::ocUserAccessToken));
        accounts.setAuthToken(oculus, "", "uat-2");
        // The first token stays in the Oculus secure store until it is invalidated.
        assertEquals("uat-1", call(module::ocUserAccessToken));
        call(module::explicitlyInvalidateOCMetaTokens);
        assertEquals("uat-2", call(module::ocUserAccessToken));
        // The OS tells of a new token: the cached one is dropped
        accounts.setAuthToken(oculus, "", "uat-3");
        app.sendBroadcast(new Intent("com.lorletix.horizon.ACCESS_TOKEN_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uat-3", call(module::ocUserAccessToken));

        assertEquals("fb-1", call(module::fbUserAccessToken));
        assertEquals(true, call(module::hasFbAccount));
        assertEquals(Arrays.asList("insta"), ((ReadableArray) call(module::igAccountNames)).toArrayList());
    }
}
