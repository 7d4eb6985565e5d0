package app.core;

import com.meta.libraries.appmanager.AppManagerClient;

/** Asks the app manager to install a package; gives the request id, or null when none started. */
public final class InstallBlock implements kotlin.jvm.functions.Function0<String> {
    public final InstallTask task;
    public final Integer flags;
    public final String packageName;

    public InstallBlock(InstallTask task, Integer flags, String packageName) {
        this.task = task;
        this.flags = flags;
        this.packageName = packageName;
    }

    @Override
    public final String invoke() {
        return AppManagerClient.getInstance().install(packageName, flags != null ? flags : 0, new InstallerCallbackReceiver(task));
    }
}
