package com.facebook.react.panelapp;

import static com.facebook.react.panelapp.RecordingPromise.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorletix.os.LinkedAccountsProvider;
import com.lorletix.react.AccountAuthModule;

import app.core.ApplicationProvider;

import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account provider's listener for a removed linked account (the provider serves the process, so a class of its own). */
@RunWith(RobolectricTestRunner.class)
public class LinkedAccountRemovedTest {
    @Test
    public void aRemovedLinkedAccountTakesItsTokensAndPreferredNameButUserIdsAndTheOculusTokensStay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProvider.application = app;
        AccountManager accounts = AccountManager.get(app);
        Account oculus = new Account("me", "com.lorletix");
        Account instagram = new Account("insta", "com.instagram.sso");
        accounts.addAccountExplicitly(oculus, null, null);
        accounts.addAccountExplicitly(instagram, null, null);
        accounts.setAuthToken(oculus, "", "uat-1");
        accounts.setAuthToken(instagram, "", "ig-1");
        Account kept = new Account("kept", "com.instagram.sso");
        accounts.addAccountExplicitly(kept, null, null);
        accounts.setAuthToken(kept, "user_id", "42");
        LinkedAccountsProvider.linkedAccounts.put("INSTAGRAM:insta", true);
        LinkedAccountsProvider.linkedAccounts.put("INSTAGRAM:kept", true);
        Robolectric.setupContentProvider(LinkedAccountsProvider.class, "com.lorletix.auth.linkedaccounts");
        AccountAuthModule module = new AccountAuthModule(new AppContext(app), false, false);
        assertEquals("uat-1", call(module::ocUserAccessToken));
        assertEquals("ig-1", call(promise -> module.igUserAccessToken("insta", promise)));
        assertEquals("42", call(promise -> module.igUserId("kept", promise)));
        call(promise -> module.saveIgPreferredAccountName("insta", promise));
        for (int i = 0; i < 100 && module.igPreferredAccountName() == null; i++) {
            Thread.sleep(10);
        }

        // The OS unlinks the account and says so
        LinkedAccountsProvider.linkedAccounts.remove("INSTAGRAM:insta");
        accounts.setAuthToken(oculus, "", "uat-new");
        app.sendBroadcast(new Intent("com.lorletix.horizon.LINKED_ACCOUNT_REMOVED"));
        shadowOf(Looper.getMainLooper()).idle();
        RecordingPromise refused = new RecordingPromise();
        module.igUserAccessToken("insta", refused);
        assertEquals("ERROR", refused.await().code);
        assertEquals(null, module.igPreferredAccountName());
        // A user id is no token: the account still linked keeps answering it
        assertEquals("42", call(promise -> module.igUserId("kept", promise)));
        assertEquals("uat-1", call(module::ocUserAccessToken));
    }
}
