/*
 * Captures an installer result and a callback so that delivering the result can be posted as a
 * Runnable; running it passes the result to the callback.
 */
package app.core;

import com.lorletix.appmanager.info.model.InstallerResult;

public final class InstallerResultRunnable implements Runnable {
    public static final String __redex_internal_original_name = "InstallerCallbackReceiver$1$$ExternalSyntheticLambda0";
    public final InstallerCallback callback;
    public final InstallerResult result;

    public InstallerResultRunnable(InstallerResult result, InstallerCallback callback) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        InstallerCallback callback = this.callback;
        InstallerResult installerResult = this.result;
        // A null result is dropped and the callback is not called; a null callback with a non-null
        // result throws NullPointerException.
        if (installerResult != null) {
            callback.onResult(installerResult);
        }
    }
}
