/*
 * Static slots for a cached reflective Method, a lookup-failure flag and a shared sentinel object.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class MethodCache {

    public static final Object reflectionSentinel = CompatUtils.newObject();

    public static Method cachedMethod;
    public static boolean lookupFailed;
}
