package app.core;

import horizonos.view.ViewExt;

import java.lang.reflect.Method;

/**
 * Whether the system's view extensions offer a feature, found by the name of its method.
 */
public final class FeatureSupport {
    private FeatureSupport() {}

    public static boolean isAvailable(String feature) {
        for (Method method : ViewExt.class.getMethods()) {
            if (method.getName().equals(feature)) {
                return true;
            }
        }
        return false;
    }
}
