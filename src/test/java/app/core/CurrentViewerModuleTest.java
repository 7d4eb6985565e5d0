package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import core.AppContext;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentViewerModuleTest {
    @Test
    public void constantsComeFromTheLoginAndLogOutWipesIt() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences login = app.getSharedPreferences("LoginPreferences", 0);
        login.edit().putString("UserId", "42").putString("AccessToken", "token").commit();
        CurrentViewerModule module = new CurrentViewerModule(new AppContext(app));
        module.setIsEmployee(true);
        Map<String, Object> constants = module.getConstants();
        assertEquals("42", constants.get("userFBID"));
        assertEquals(true, constants.get("hasUser"));
        assertEquals(true, constants.get("isEmployee"));
        module.logOut();
        assertTrue(module.loggedOut);
        assertNull(login.getString("AccessToken", null));
        assertFalse(app.getSharedPreferences("UserPreferences", 0).getBoolean("IsEmployee", true));
    }
}
