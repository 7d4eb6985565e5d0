// Stand-in for the app manager service client: installs and uninstalls packages. It keeps the
// packages it has installed; each finished request is reported to its receiver with code 0 (done)
// and the extras "request_id" and "package_name". Its package query lists the apps of the system
// library (the apps provider, content://com.lorletix.library/apps).
package com.meta.libraries.appmanager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.meta.libraries.appmanager.aidl.PackageInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AppManagerClient {
    private static final AppManagerClient INSTANCE = new AppManagerClient();
    private final Set<String> installed = new LinkedHashSet<>();
    private int nextRequest = 1;

    public static AppManagerClient getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInstalled(String packageName) {
        return installed.contains(packageName);
    }

    /** Returns the request id; the install is done when it returns. */
    public String install(String packageName, int flags, ResultReceiver receiver) {
        String requestId;
        synchronized (this) {
            installed.add(packageName);
            requestId = "install-" + nextRequest++;
        }
        finish(receiver, requestId, packageName);
        return requestId;
    }

    /** Returns the request id, or null when the package is not installed. */
    public String uninstall(String packageName, ResultReceiver receiver) {
        String requestId;
        synchronized (this) {
            if (!installed.remove(packageName)) {
                return null;
            }
            requestId = "uninstall-" + nextRequest++;
        }
        finish(receiver, requestId, packageName);
        return requestId;
    }

    /** At most count of the library's packages, from index start on. */
    public List<PackageInfo> getAllPackageInfo(Context context, int start, int count) {
        List<PackageInfo> page = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.lorletix.library/apps"),
                null, null, null, null)) {
            if (cursor != null && cursor.moveToPosition(start)) {
                do {
                    page.add(new PackageInfo(cursor.getString(cursor.getColumnIndexOrThrow("package_name"))));
                } while (page.size() < count && cursor.moveToNext());
            }
        }
        return page;
    }

    /** Requests finish at once, so there is never a download left to cancel. */
    public boolean cancel(String packageName) {
        return false;
    }

    private static void finish(ResultReceiver receiver, String requestId, String packageName) {
        Bundle extras = new Bundle();
        extras.putString("request_id", requestId);
        extras.putString("package_name", packageName);
        receiver.send(0, extras);
    }
}
