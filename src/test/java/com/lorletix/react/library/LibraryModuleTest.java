package com.lorletix.react.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.net.Uri;

import app.core.ReactContext2;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lorletix.libraryservice.AppsProvider;
import com.meta.libraries.appmanager.AppManagerClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryModuleTest {

    // Settles once; value is what it resolved, error what it rejected
    static final class Answer implements Promise {
        final CountDownLatch settled = new CountDownLatch(1);
        volatile Object value;
        volatile Throwable error;

        public void resolve(Object value) { this.value = value; settled.countDown(); }
        public void reject(String code, String message) { reject(new Exception(message)); }
        public void reject(String code, Throwable throwable) { reject(throwable); }
        public void reject(String code, String message, Throwable throwable) { reject(throwable); }
        public void reject(Throwable throwable) { error = throwable; settled.countDown(); }

        Object await() throws InterruptedException {
            assertTrue(settled.await(10, TimeUnit.SECONDS));
            if (error != null) {
                throw new AssertionError(error);
            }
            return value;
        }
    }

    @Test
    public void initialLibraryJoinsProviderRowsWithInstalledPackages() throws Exception {
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.game");
        row.put("display_name", "Example Game");
        row.put("status", 4);
        row.put("latest_version_code", 5L);
        Robolectric.setupContentProvider(AppsProvider.class, "com.lorletix.library")
                .insert(Uri.parse("content://com.lorletix.library/apps"), row);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        installed.setLongVersionCode(3L);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        LibraryModule module = new LibraryModule(new ReactContext2(RuntimeEnvironment.getApplication()));
        Answer answer = new Answer();
        module.fetchLibraryAsync(answer);
        ReadableMap item = ((ReadableArray) answer.await()).getMap(0);
        assertEquals("Example Game", item.getString("displayName"));
        assertEquals("INSTALLED", item.getString("status"));
        assertEquals(3.0, item.getDouble("versionCode"), 0);
        assertTrue(item.getBoolean("hasUpdate"));
    }

    @Test
    public void entitlementsAreFetchedForAppsOfTheLibraryOnly() throws Exception {
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.game");
        Robolectric.setupContentProvider(AppsProvider.class, "com.lorletix.library")
                .insert(Uri.parse("content://com.lorletix.library/apps"), row);
        LibraryModule module = new LibraryModule(new ReactContext2(RuntimeEnvironment.getApplication()));
        Answer held = new Answer();
        module.fetchEntitlementsWithId("com.example.game", held);
        assertNull(held.await());
        Answer unknown = new Answer();
        module.fetchEntitlementsWithId("com.example.other", unknown);
        assertTrue(unknown.settled.await(10, TimeUnit.SECONDS));
        assertNotNull(unknown.error);
    }

    @Test
    public void uninstallGoesThroughTheAppManager() throws Exception {
        Robolectric.setupContentProvider(AppsProvider.class, "com.lorletix.library");
        LibraryModule module = new LibraryModule(new ReactContext2(RuntimeEnvironment.getApplication()));
        Answer install = new Answer();
        module.downloadAndInstallAsync("com.example.tool", "", install);
        install.await();
        assertTrue(AppManagerClient.getInstance().isInstalled("com.example.tool"));

        Answer uninstall = new Answer();
        module.uninstall("com.example.tool", "", uninstall);
        uninstall.await();
        assertFalse(AppManagerClient.getInstance().isInstalled("com.example.tool"));
    }
}
