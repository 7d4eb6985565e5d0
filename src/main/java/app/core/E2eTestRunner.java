package app.core;

import android.content.Context;
import android.util.Log;

/**
 * The end-to-end test hook of the start. It acts only on a device that runs e2e tests
 * (persist.ovr.e2e.running); this build has no test hooks to install there, so it logs the run.
 */
public final class E2eTestRunner {
    public static final E2eTestRunner INSTANCE = new E2eTestRunner();

    private E2eTestRunner() {
    }

    public final void run(Context context, ReactHostProvider host, ConfigProvider config) {
        if (E2eMode.isE2eMode()) {
            Log.i("E2eTestRunner", "e2e run in " + context.getPackageName());
        }
    }
}
