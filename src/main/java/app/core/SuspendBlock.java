package app.core;

import com.meta.libraries.appmanager.AppManagerClient;

/**
 * Asks the app manager to uninstall a package (kind 3, the one kind callers use); gives the request
 * id, or null when none started.
 */
public final class SuspendBlock implements kotlin.jvm.functions.Function0<String> {
    public final InstallerCallback callback;
    public final String packageName;
    public final int kind;

    public SuspendBlock(InstallerCallback callback, String packageName, int kind) {
        this.callback = callback;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        return AppManagerClient.getInstance().uninstall(packageName, new InstallerCallbackReceiver(callback));
    }
}
