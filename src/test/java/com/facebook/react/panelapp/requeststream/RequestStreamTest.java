package com.facebook.react.panelapp.requeststream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.core.AccountTokenReceiver;
import app.core.ApplicationProvider;
import app.core.ServiceKeys;
import app.core.StringUtils;

import com.facebook.react.bridge.ReadableArray;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.presence.realtimeinfra.IRequestStreamService;
import com.lorletix.presence.realtimeinfra.RequestStreamService;

import core.AppContext;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestStreamTest {
    @Test
    public void aStreamIsOpenedWithTheOculusCredentialsAmendedAndCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One account provider serves the process, made for the application it started with: the
        // user signs in on the account manager it reads, and the OS says the token changed
        if (ApplicationProvider.application == null) {
            ApplicationProvider.application = app;
        }
        Object provider = StringUtils.resolve(ServiceKeys.ACCOUNT_AUTH_PROVIDER);
        AccountManager accounts = ((AccountAuthProviderImpl) provider).accountManager;
        Account oculus = new Account("me", "com.lorletix");
        accounts.addAccountExplicitly(oculus, null, null);
        accounts.setAuthToken(oculus, "", "uat");
        accounts.setAuthToken(oculus, "user_id", "42");
        new AccountTokenReceiver(provider, 4).onReceive(app, null);
        RequestStreamService service = new RequestStreamService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IRequestStreamService.DESCRIPTOR).setPackage("com.lorletix.presence"),
                new ComponentName("com.lorletix.presence", "RequestStreamService"), service);
        List<String> events = new CopyOnWriteArrayList<>();
        AppContext context = new AppContext(app) {
            @Override
            public void emitDeviceEvent(String eventName, Object data) {
                events.add(eventName + " " + ((ReadableArray) data).toArrayList());
            }
        };
        RequestStream module = new RequestStream(context);

        assertEquals(1.0, module.createStream("{}", "query", null), 0);
        waitFor(() -> events.size() >= 2);
        assertEquals("[RequestStreamStatus [1, accepted], RequestStreamStatus [1, started]]", events.toString());
        RequestStreamService.Stream stream = service.streams.get(0);
        assertEquals("uat", stream.authInfo.token);
        assertEquals("42", stream.authInfo.authority);

        module.amend(1, "more");
        assertEquals("more", new String(stream.amendments.get(0), StandardCharsets.UTF_8));
        module.cancel(1);
        waitFor(() -> events.size() >= 6);
        assertTrue(events.get(4), events.get(4).startsWith("RequestStreamStatus [1, stopped]"));
        assertTrue(events.get(5), events.get(5).startsWith("RequestStreamTermination [1"));

        // A stream cancelled while it still waits for the service is cancelled once it is made
        events.clear();
        RequestStream early = new RequestStream(context);
        early.createStream("{}", "query", null);
        early.cancel(1);
        waitFor(() -> events.size() >= 4);
        assertTrue(events.toString(), events.get(2).startsWith("RequestStreamStatus [1, stopped]"));
    }

    // Runs the main looper, where the service connection arrives, until done holds
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
