package app.core;

import android.content.ContentResolver;
import android.content.pm.PackageManager;

import com.meta.libraries.appmanager.AppManagerClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The apps provider and package manager of a context. observers maps each ObserverKey to the
 * content observers registered for it; callers lock the repository to change it.
 */
public final class AppsRepository {
    public final ContentResolver contentResolver;
    public final PackageManager packageManager;
    public final Map observers = new HashMap();

    public AppsRepository(ReactContext2 reactContext) {
        contentResolver = reactContext.getContentResolver();
        packageManager = reactContext.getPackageManager();
    }

    public static AppCursorReader createReader(AppsRepository repository) {
        return new AppCursorReader(repository.packageManager);
    }

    /** Starts installing packageName through the app manager; callback gets its result. */
    public static void startInstall(RequestOrigin origin, InstallerCallback callback, AppsRepository repository, Scope dispatcher, String packageName) {
        AppManagerClient.getInstance().install(packageName, 0, new InstallerCallbackReceiver(callback));
    }
}
