package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import com.lorletix.hzosgallery.HzOSGalleryActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentViewerModuleTest {
    @Test
    public void constantsComeFromTheLoginAndLogOutWipesItWithTheReactStorage() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences login = app.getSharedPreferences("LoginPreferences", 0);
        login.edit().putString("UserId", "42").putString("AccessToken", "token").commit();
        Robolectric.buildActivity(HzOSGalleryActivity.class).create().start().resume();
        CurrentViewerModule module = (CurrentViewerModule) ActiveHostHolder.host.start().getNativeModule("CurrentViewer");
        // What the JavaScript side kept in React Native's AsyncStorage
        StorageDatabaseSupplier storage = new StorageDatabaseSupplier(app);
        ContentValues item = new ContentValues();
        item.put("key", "lastTab");
        item.put("value", "albums");
        storage.getWritableDatabase().insert("catalystLocalStorage", null, item);
        module.setIsEmployee(true);
        Map<String, Object> constants = module.getConstants();
        assertEquals("42", constants.get("userFBID"));
        assertEquals(true, constants.get("hasUser"));
        assertEquals(true, constants.get("isEmployee"));
        module.logOut();
        assertTrue(module.loggedOut);
        assertNull(login.getString("AccessToken", null));
        assertFalse(app.getSharedPreferences("UserPreferences", 0).getBoolean("IsEmployee", true));
        assertEquals(0, DatabaseUtils.queryNumEntries(storage.getReadableDatabase(), "catalystLocalStorage"));
    }
}
