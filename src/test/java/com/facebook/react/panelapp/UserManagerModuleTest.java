package com.facebook.react.panelapp;

import static com.facebook.react.panelapp.RecordingPromise.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Process;
import android.os.UserManager;

import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerModuleTest {
    @Test
    public void checksAndFormatsLocallyAndKeepsSalsaInPreferences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManagerModule module = new UserManagerModule(new AppContext(app));
        assertEquals("+14155550100", call(p -> module.formatPhoneNumber("(415) 555-0100", null, p)));
        assertEquals("+44207946", call(p -> module.formatPhoneNumber("+44 20 7946", "33", p)));
        assertEquals("334", call(p -> module.formatPhoneNumber("4", "33", p)));
        assertEquals(true, call(p -> module.isValidEmail("me@example.com", p)));
        assertEquals(false, call(p -> module.isValidEmail("me@", p)));

        module.setSalsa(true, 2.9);
        assertEquals(true, call(module::isSalsaAccount));
        assertEquals(2.0, call(module::getSalsaStatus));

        assertEquals(false, call(module::isMicrophoneRestrictedByOrganization));
        shadowOf(app.getSystemService(UserManager.class))
                .setUserRestriction(Process.myUserHandle(), "no_unmute_microphone", true);
        assertEquals(true, call(module::isMicrophoneRestrictedByOrganization));
    }
}
