package app.core;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.lorletix.appmanager.info.model.InstallerResult;

/** Hands the app manager's answer to an install request on to its callback as an InstallerResult. */
public final class InstallerCallbackReceiver extends ResultReceiver {
    public final InstallerCallback callback;

    public InstallerCallbackReceiver(InstallerCallback callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        Integer error = resultCode == 0 ? null : AppConstants.fallbackError;
        InstallerResult result = new InstallerResult(error, resultData.getString("request_id"), System.currentTimeMillis());
        new InstallerResultRunnable(result, callback).run();
    }
}
