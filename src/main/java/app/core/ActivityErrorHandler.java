package app.core;

import android.content.Context;
import android.content.Intent;

import com.lorletix.hzosgallery.HzOSGalleryActivity;

/**
 * The gallery activity's sync-completed module: logs the media inventory after each sync.
 */
public final class ActivityErrorHandler implements ActivityCallback {
    public final HzOSGalleryActivity activity;

    public ActivityErrorHandler(HzOSGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getAction() {
        return "com.lorletix.hzosgallery.SYNC_COMPLETED";
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CoroutineLauncher.launch(AppConstants.PRIMARY, IoContext.INSTANCE,
                new CoroutineStateMachine(activity, null, 19), ActivityScopeFactory.create(activity));
    }
}
