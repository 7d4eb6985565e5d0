package app.core;

import java.lang.reflect.Method;

/** Reads the device's debug system properties; "" when a property is unset or unreadable. */
public final class DebugConfig2 {
    public static String get(String key) {
        return getString(key);
    }

    public static String getString(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
