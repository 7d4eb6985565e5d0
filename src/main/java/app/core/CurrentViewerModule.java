/*
 * React Native module "CurrentViewer" that exposes the stored user id, login state and employee
 * flag as constants and performs logout. logOut marks the module logged out and hands
 * LogoutNotifier to CaptureRegistry. It then blocks on a semaphore until that task has told every
 * registered AnalyticsSessionManager and released it. After that it clears AsyncStorage, the login
 * preferences and cookies, resets the employee flag and hands over the drain task. Session
 * managers join and leave the listener collection through LogoutListenerRegistrar and
 * LogoutListenerRemover.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.catalyst.modules.storage.AsyncStorageModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Semaphore;

@ReactModule(name = "CurrentViewer")
public final class CurrentViewerModule extends BaseModule implements TurboModule {
    /**
     * Read by LogoutListenerRegistrar to refuse listeners after logout and by logOut to act only
     * once; volatile makes the write visible to other threads.
     */
    public volatile boolean loggedOut;
    public Collection listeners;
    public Runnable logoutTask;
    public Runnable listenerDrainTask;
    /**
     * Starts with zero permits, so logOut's acquire waits until LogoutNotifier releases one.
     */
    public Semaphore logoutLatch;

    public static final void clearAsyncStorage(BaseReactContext reactContext) {
        Preconditions2.checkParameter(reactContext, 0);
        Collection<NativeModule> nativeModules = reactContext.getNativeModules();
        Preconditions2.checkNotNull(nativeModules);
        for (NativeModule module : nativeModules) {
            if (module instanceof AsyncStorageModule) {
                module.getName();
                StorageDatabaseSupplier databaseSupplier = ((AsyncStorageModule) module).A01;
                // Under the supplier's lock, deletes every row of the catalystLocalStorage table;
                // if that throws, the whole database is deleted instead, and only a failure of
                // both throws.
                synchronized (databaseSupplier) {
                    try {
                        StorageDatabases.open(databaseSupplier).delete("catalystLocalStorage", null, null);
                        StorageDatabaseSupplier.closeDatabase(databaseSupplier);
                    } catch (Exception e) {
                        if (!StorageDatabaseSupplier.deleteDatabase(databaseSupplier)) {
                            throw ObjectFactories.newRuntimeException("Clearing and deleting database RKStorage failed");
                        }
                    }
                }
            }
        }
    }

    public static void clearLoginPreferences(Context context) {
        // Removes the same keys that AuthData falls back to; apply writes asynchronously.
        SharedPreferences.Editor edit = context.getSharedPreferences("LoginPreferences", 0).edit();
        edit.remove("UserId");
        edit.remove("AccessToken");
        edit.apply();
        CookieSyncManager.createInstance(context);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeAllCookie();
        CookieSyncManager.createInstance(context).sync();
    }

    public static void saveIsEmployee(Context context, boolean z) {
        // Writes only when the value differs from the stored one, which defaults to false, so
        // saving false on a fresh install writes nothing.
        if (z != context.getSharedPreferences("UserPreferences", 0).getBoolean("IsEmployee", false)) {
            SharedPreferences.Editor edit = context.getSharedPreferences("UserPreferences", 0).edit();
            edit.putBoolean("IsEmployee", z);
            edit.apply();
        }
    }

    public CurrentViewerModule(AppReactContext reactApplicationContext) {
        super(reactApplicationContext);
        loggedOut = false;
        listeners = ObjectFactories.newCopyOnWriteArrayList();
        logoutTask = new LogoutNotifier(this);
        listenerDrainTask = new LogoutListenerDrainTask(this);
        logoutLatch = new Semaphore(0);
    }

    public CurrentViewerModule(AppReactContext reactApplicationContext, int i) {
        super(reactApplicationContext);
    }

    @Override
    public final String getName() {
        return "CurrentViewer";
    }

    public final Map<String, Object> getConstants() {
        AbstractMap newHashMap = CompatUtils.newHashMap();
        Context context = super.reactContext;
        ActivityLookup.checkNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
        newHashMap.put("userFBID", AuthData.getUserId(context));
        ActivityLookup.checkNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
        newHashMap.put("hasUser", BooleanUtils.isPresent(AuthData.getUserId(context)));
        ActivityLookup.checkNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
        newHashMap.put("isEmployee", context.getSharedPreferences("UserPreferences", 0).getBoolean("IsEmployee", false));
        return newHashMap;
    }

    @Override
    public final void invalidate() {
        // Drops all registered logout listeners when the module is torn down.
        this.listeners.clear();
    }

    @ReactMethod
    public final void loginWithUserID(String str, String str2) {
    }

    @ReactMethod
    public final void logOut() {
        EventSource eventSource = CaptureRegistry.eventSource;
        // Only the first call made while an access token is stored logs out; later calls, and
        // calls with no token, do nothing.
        if (!this.loggedOut) {
            AppReactContext context = super.reactContext;
            ActivityLookup.checkNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
            if (AuthData.getAccessToken(context) != null) {
                this.loggedOut = true;
                CaptureRegistry.register(this.logoutTask);
                try {
                    // Blocks the calling thread until LogoutNotifier has notified every listener
                    // and released the latch.
                    this.logoutLatch.acquire();
                } catch (InterruptedException e) {
                    throw ObjectFactories.newRuntimeExceptionWithCause("Interrupted while waiting on logout listeners to be notified", e);
                } finally {
                    ActivityLookup.checkNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
                    clearAsyncStorage(context);
                    ActivityLookup.checkNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
                    clearLoginPreferences(context);
                    ActivityLookup.checkNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context);
                    saveIsEmployee(context, false);
                }
                // Handed over only after storage and preferences are cleared.
                CaptureRegistry.register(this.listenerDrainTask);
            }
        }
    }

    @ReactMethod
    public final void setIsEmployee(boolean z) {
        saveIsEmployee(ActivityLookup.getReactContext(this), z);
    }
}
