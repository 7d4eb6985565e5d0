package app.core;

import android.app.Application;
import android.content.Context;

/** The HTTP client of binding 11 (ServiceKeys.DEVICE_FLAG_SETTER) and the device flag it carries. */
public final class DeviceFlagSetter {
    public final Application application;
    public volatile boolean flag;

    private DeviceFlagSetter(Application application, boolean flag) {
        this.application = application;
        this.flag = flag;
    }

    public static DeviceFlagSetter createHttpClient(Application application, boolean flag) {
        return new DeviceFlagSetter(application, flag);
    }

    /** Sets the flag on the shared client. */
    public static void set(Context context, boolean flag) {
        ((DeviceFlagSetter) ServiceLocator.resolve(ServiceKeys.DEVICE_FLAG_SETTER)).flag = flag;
    }
}
