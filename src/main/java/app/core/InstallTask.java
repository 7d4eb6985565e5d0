package app.core;

import com.facebook.react.bridge.Promise;
import com.lorletix.appmanager.info.model.InstallerResult;
import com.lorletix.react.library.LibraryModule;
import com.meta.libraries.appmanager.AppManagerClient;

/**
 * Settles an install's promise when the app manager reports it. Mode 2 is an install; mode 3 is a
 * reinstall, whose uninstall, once done, is followed by the install.
 */
public final class InstallTask implements InstallerCallback {
    public final Promise promise;
    public final LibraryModule module;
    public final String packageName;
    public final int mode;

    public InstallTask(Promise promise, LibraryModule module, String packageName, int mode) {
        this.promise = promise;
        this.module = module;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    public final void onResult(InstallerResult result) {
        if (result.error != null) {
            promise.reject(new InstallException(mode == 3 ? "Reinstall failed" : "Install failed"), AtomicFactory.singleEntryMap("packageName", packageName));
        } else if (mode == 3) {
            AppManagerClient.getInstance().install(packageName, 0, new InstallerCallbackReceiver(new InstallTask(promise, module, packageName, 2)));
        } else {
            promise.resolve(result.requestIdentifier);
        }
    }
}
