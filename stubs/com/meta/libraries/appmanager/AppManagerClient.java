// Stand-in for the app manager service client: installs and uninstalls packages. It keeps the
// packages it has installed; each finished request is reported to its receiver with code 0 (done)
// and the extras "request_id" and "package_name".
package com.meta.libraries.appmanager;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.LinkedHashSet;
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
