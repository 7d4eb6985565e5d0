package core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facebook.react.bridge.Promise;

/**
 * Resolves whether the app may read the device's photos and videos.
 */
public final class CheckPermissionTask implements Runnable {
    public final Promise promise;

    public CheckPermissionTask(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void run() {
        Context context = MediaConstants.instance.context;
        boolean granted = Build.VERSION.SDK_INT >= 33
                ? context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED
                : context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        promise.resolve(granted);
    }
}
