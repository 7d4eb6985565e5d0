package app.core;

import com.facebook.react.bridge.Promise;
import com.lorletix.appmanager.info.model.InstallerResult;

/** Settles an uninstall's promise when the app manager reports it: the request id, or an error. */
public final class PackageRequest implements InstallerCallback {
    public final String packageName;
    public final Promise promise;

    public PackageRequest(String packageName, Promise promise) {
        this.packageName = packageName;
        this.promise = promise;
    }

    @Override
    public final void onResult(InstallerResult result) {
        if (result.error != null) {
            promise.reject(new InstallException("Uninstall failed"), AtomicFactory.singleEntryMap("packageName", packageName));
            return;
        }
        promise.resolve(result.requestIdentifier);
    }
}
