package com.lorletix.react.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import app.core.ApplicationProvider;
import app.core.ConfigManagerHolder;
import app.core.ReactContext2;
import app.core.StorageCache;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;
import com.lorletix.libraryservice.AppsProvider;
import com.meta.libraries.appmanager.AppManagerClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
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

    /** Each test's program reads its flags afresh (the config client caches them for its session). */
    @After
    public void forgetTheConfigClient() {
        ConfigManagerHolder.instance = null;
    }

    @Test
    public void withTheV2FlagsTheLibraryAnswersFromTheAppsProviderToo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProvider.application = app;
        StorageInternalRepresentation flags = new StorageInternalRepresentation();
        flags.ParamsMapVersion = "1";
        flags.Params.add(new StorageParam("oculus_rn_core:enable_library_v2_api", "true", "log", 0L, null, null));
        flags.Params.add(new StorageParam("oculus_rn_core:use_library_v2_api_process_whitelist", "other, " + app.getPackageName(), "log", 0L, null, null));
        StorageCache.write(app, flags, 0, false);
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.game");
        row.put("display_name", "Example Game");
        Robolectric.setupContentProvider(AppsProvider.class, "com.lorletix.library")
                .insert(Uri.parse("content://com.lorletix.library/apps"), row);

        LibraryModule module = new LibraryModule(new ReactContext2(app));
        assertTrue(module.useLibraryV2Api);
        Answer initial = new Answer();
        module.getInitialLibrary(initial);
        assertEquals("Example Game", ((ReadableArray) initial.await()).getMap(0).getString("displayName"));
        Answer item = new Answer();
        module.fetchLibraryItemAsync("com.example.game", item);
        assertEquals("Example Game", ((ReadableMap) item.await()).getString("displayName"));
    }

    @Test
    public void aChangeInTheAppsProviderReachesAWaitingInitialLibrary() throws Exception {
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.game");
        android.content.ContentProvider apps = Robolectric.setupContentProvider(AppsProvider.class, "com.lorletix.library");
        apps.insert(Uri.parse("content://com.lorletix.library/apps"), row);
        LibraryModule module = new LibraryModule(new ReactContext2(RuntimeEnvironment.getApplication()));
        Answer first = new Answer();
        module.getInitialLibrary(first);
        assertEquals(1, ((ReadableArray) first.await()).size());
        // The first library is handed over; the next call waits for a change
        Answer next = new Answer();
        module.getInitialLibrary(next);
        row.put("package_name", "com.example.tool");
        apps.insert(Uri.parse("content://com.lorletix.library/apps"), row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ReadableArray) next.await()).size());
    }

    /** An apps provider with no rows that fails while it is down. */
    public static final class AppsProviderDown extends ContentProvider {
        static volatile boolean down;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (down) {
                throw new IllegalStateException("the apps provider is down");
            }
            return new MatrixCursor(new String[] {"package_name"});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aFailedFetchRejectsAWaitingInitialLibrary() throws Exception {
        AppsProviderDown.down = false;
        Robolectric.setupContentProvider(AppsProviderDown.class, "com.lorletix.library");
        LibraryModule module = new LibraryModule(new ReactContext2(RuntimeEnvironment.getApplication()));
        Answer first = new Answer();
        module.getInitialLibrary(first);
        assertEquals(0, ((ReadableArray) first.await()).size());
        Answer next = new Answer();
        module.getInitialLibrary(next);
        AppsProviderDown.down = true;
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://com.lorletix.library/apps"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.settled.await(10, TimeUnit.SECONDS));
        assertNotNull(next.error);
    }
}
