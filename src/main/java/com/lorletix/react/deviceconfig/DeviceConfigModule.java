/*
 * Exposes device configuration values to JavaScript through the ConfigProvider given to the
 * two-argument constructor. The synchronous getters return the provider's value on the calling
 * thread. The getDevice methods resolve a promise from the provider's per-type store and cache,
 * and the getServer methods resolve one from a fetch governed by the policy that parsePolicy
 * builds. subscribe registers a single change callback, invalidate later removes it from the
 * client's subscription state, and the subscription field tracks it between the two calls.
 */
package com.lorletix.react.deviceconfig;

import app.core.ActivityLookup;
import app.core.AccessibilityHelper;
import app.core.BaseModule;
import app.core.BooleanUtils;
import app.core.ConfigCallback;
import app.core.ConfigProvider;
import app.core.DeviceConfigModuleWrapper;
import app.core.FetchCallback;
import app.core.Logger;
import app.core.PolicyParams;
import app.core.ReactContext2;
import app.core.ServerPolicy;
import app.core.SubscribeState;
import app.core.ValueHistoryCache;

import android.os.StrictMode;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.deviceconfigclient.MDCGetPolicy;

@ReactModule(name = "DeviceConfigModule")
public final class DeviceConfigModule extends BaseModule implements TurboModule {
    /**
     * Set only by the two-argument constructor; every method dereferences it, so it must be set
     * before any method runs.
     */
    public ConfigProvider configClient;
    /**
     * Holds the callback registered by subscribe until invalidate removes it and clears the field;
     * while it is set, subscribe refuses to register another.
     */
    public ConfigCallback subscription;

    public DeviceConfigModule(ReactContext2 reactContext2) {
        super(reactContext2);
    }

    @Override
    public final String getName() {
        return "DeviceConfigModule";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final double getDouble(String str) {
        return this.configClient.getDouble(str);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final double getLong(String str) {
        // The provider's value is returned as a double because a JavaScript number is a double;
        // integers beyond 2^53 cannot be represented exactly.
        return this.configClient.getLong(str);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final String getString(String str) {
        return this.configClient.getString(str);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean getBoolean(String str) {
        return this.configClient.getBoolean(str);
    }

    @ReactMethod
    public final void getDeviceDouble(String str, Promise promise) {
        ConfigProvider configProvider = this.configClient;
        // noteSlowCall flags this call to StrictMode as one that may block, before the lookup in
        // the double store and cache runs.
        StrictMode.noteSlowCall("getDeviceDouble can require IO and take a long time to respond to API calls");
        promise.resolve(ConfigProvider.lookupValue(configProvider, configProvider.state.doubleStore, configProvider.state.doubleCache, configProvider.valueTypes.doubleType, str));
    }

    @ReactMethod
    public final void getDeviceLong(String str, Promise promise) {
        ConfigProvider configProvider = this.configClient;
        StrictMode.noteSlowCall("getDeviceLong can require IO and take a long time to respond to API calls");
        // The long result is unboxed and widened to a double for the promise, because JavaScript
        // numbers are doubles.
        promise.resolve(Double.valueOf((double) AccessibilityHelper.unboxLong(ConfigProvider.lookupValue(configProvider, configProvider.state.longStore, configProvider.state.longCache, configProvider.valueTypes.longType, str))));
    }

    @ReactMethod
    public final void getDeviceBoolean(String str, Promise promise) {
        BooleanUtils.resolvePromise(this.configClient.getDeviceBoolean(str), promise);
    }

    @ReactMethod
    public final void getDeviceString(String str, Promise promise) {
        promise.resolve(this.configClient.getDeviceString(str));
    }

    @ReactMethod
    public final void getServerDouble(String str, ReadableMap readableMap, Promise promise) {
        ConfigProvider configProvider = this.configClient;
        // The ReadableMap options are first turned into a fetch policy. The provider then fetches
        // the key through the double store and double handler, and the value from get() resolves
        // the promise.
        promise.resolve(ConfigProvider.fetchServerValue(configProvider, parsePolicy(readableMap, configProvider), configProvider.state.doubleStore, configProvider.valueTypes.doubleType, str, configProvider.doubleHandler).get());
    }

    @ReactMethod
    public final void getServerLong(String str, ReadableMap readableMap, Promise promise) {
        ConfigProvider configProvider = this.configClient;
        ConfigProvider configProvider2 = configProvider;
        // Follows the same path as getServerDouble but uses the long store and handler, then
        // widens the result to a double.
        promise.resolve(Double.valueOf((double) AccessibilityHelper.unboxLong(ConfigProvider.fetchServerValue(configProvider, parsePolicy(readableMap, configProvider2), configProvider.state.longStore, configProvider.valueTypes.longType, str, configProvider.longHandler).get())));
    }

    @ReactMethod
    public final void getServerBoolean(String str, ReadableMap readableMap, Promise promise) {
        ConfigProvider configProvider = this.configClient;
        promise.resolve(ConfigProvider.fetchServerValue(configProvider, parsePolicy(readableMap, configProvider), configProvider.state.booleanStore, configProvider.valueTypes.booleanType, str, configProvider.boolHandler).get());
    }

    @ReactMethod
    public final void getServerString(String str, ReadableMap readableMap, Promise promise) {
        ConfigProvider configProvider = this.configClient;
        promise.resolve(ConfigProvider.fetchServerValue(configProvider, parsePolicy(readableMap, configProvider), configProvider.state.stringStore, configProvider.valueTypes.stringType, str, configProvider.stringHandler).get());
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean subscribe() {
        // Only one subscription is kept per module; a second call logs and returns false without
        // touching the client.
        if (this.subscription != null) {
            Logger.info("DeviceConfigModule", "Already subscribed");
            return false;
        }
        ReactContext2 findContext = ActivityLookup.findContext(this);
        DeviceConfigModuleWrapper deviceConfigModuleWrapper = new DeviceConfigModuleWrapper(findContext, this);
        // Stored before the client call so that invalidate can find it; the method returns the
        // client's own result for the subscribe.
        this.subscription = deviceConfigModuleWrapper;
        return this.configClient.subscribe(deviceConfigModuleWrapper);
    }

    @ReactMethod
    public final void onServiceFetch() {
        ReactContext2 findContext = ActivityLookup.findContext(this);
        // The FetchCallback is attached to the provider's ready future and runs when that future
        // completes, using the context found here.
        this.configClient.readyFuture.whenComplete(new FetchCallback(findContext, 7));
    }

    @ReactMethod
    public final void enableDebugCache(double d) {
        // The JavaScript number is truncated to an int, so 10.9 becomes 10, and each call replaces
        // any earlier cache.
        this.configClient.debugCache = new ValueHistoryCache((int) d);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final String getDebugCache() {
        // Reads the cache installed by enableDebugCache.
        return this.configClient.debugCache.getKey();
    }

    @Override
    public final void invalidate() {
        ConfigCallback configCallback = this.subscription;
        if (configCallback != null) {
            SubscribeState subscribeState = this.configClient.client.subscribeState;
            // Removal runs under the state's lock object and then under its own monitor, in that
            // order. remove returns false when the callback is absent, which is only logged as a
            // warning.
            synchronized (subscribeState.lock) {
                boolean notRegistered;
                synchronized (subscribeState) {
                    notRegistered = !subscribeState.callbacks.remove(configCallback);
                }
                if (notRegistered) {
                    Logger.warn("SubscribeState", "Attempting to remove a callback that is not registered.");
                }
            }
            // Cleared even when removal failed, so a later subscribe can register a new callback.
            this.subscription = null;
        }
    }

    public DeviceConfigModule(ReactContext2 reactContext2, ConfigProvider configProvider) {
        this(reactContext2);
        this.configClient = configProvider;
    }

    public static MDCGetPolicy parsePolicy(ReadableMap readableMap, Object obj) {
        // getClass() on a null object throws NullPointerException, so a null provider fails here
        // before the map is read.
        obj.getClass();
        PolicyParams fromMap = PolicyParams.fromMap(readableMap);
        // A mode of 1 selects ANY_VALUE_OK and any other mode selects ANY_SERVER_VALUE_OK. maxAge
        // is truncated to an int, so mode 1 with maxAge 3600.0 gives ANY_VALUE_OK with 3600.
        return new MDCGetPolicy(ServerPolicy.valueOf(fromMap.mode.intValue() == 1 ? "ANY_VALUE_OK" : "ANY_SERVER_VALUE_OK"), Integer.valueOf((int) fromMap.maxAge));
    }
}
