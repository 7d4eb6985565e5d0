/*
 * Builds the constants that React Native reads from this module: an ENVIRONMENT map describing the
 * device, the OS and the app, plus an IS_DEVICE_UNLOCKED flag. Lookups that can be absent or fail
 * fall back to defaults, such as unknown for the device id and serial, or 0.0 and 0 for the app
 * version.
 */
package com.facebook.react.panelapp;

import app.core.AtomicFactory;
import app.core.BaseModule;
import app.core.CompatUtils;
import app.core.LogUtils;
import app.core.ActivityLookup;
import app.core.DeviceModels;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.StringUtils;
import app.core.BooleanUtils;
import app.core.UserAgents;

import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.AbstractMap;
import java.util.Locale;
import java.util.Map;

@ReactModule(name = "DeviceEnvironmentModule")
public final class DeviceEnvironmentModule extends BaseModule implements TurboModule {
    public DeviceEnvironmentModule(ReactContext2 reactContext) {
        super(reactContext);
    }

    public DeviceEnvironmentModule(ReactContext2 reactContext, int i) {
        super(reactContext);
    }

    @Override
    public final String getName() {
        return "DeviceEnvironmentModule";
    }

    public final Map<String, Object> getConstants() {
        AbstractMap newHashMap = CompatUtils.newHashMap();
        ReactContext2 reactContext = ActivityLookup.getReactContext(this);
        int i2 = 0;
        Preconditions2.checkParamNotNull(reactContext, 0);
        // Settings can return null for android_id; that becomes unknown.
        String orDefault = Settings.Secure.getString(reactContext.getContentResolver(), "android_id");
        if (orDefault == null) {
            orDefault = "unknown";
        }
        Locale locale = StringUtils.getConfiguration(reactContext).locale;
        // Falls back to the JVM default locale when the configuration has none.
        String orDefault2 = Preconditions2.localeTag(locale == null ? Locale.getDefault() : locale);
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        Preconditions2.notEmpty(str2);
        Preconditions2.notEmpty(str);
        Preconditions2.checkArgsNotNull(str2, str);
        // Avoids repeating the maker. A model that already starts with the manufacturer is
        // normalized on its own; otherwise the normalized manufacturer, a space and the raw model
        // are joined.
        if (str2.startsWith(str)) {
            str2 = DeviceModels.normalizeName(str2);
        } else {
            str = DeviceModels.normalizeName(str);
            str2 = LogUtils.joinWithChar(str, str2, ' ');
        }
        // Only the hash of the device codename is sent, not the codename itself.
        int hashCode = Build.DEVICE.hashCode();
        String serialOrDefault;
        try {
            // getSerial throws SecurityException when the caller lacks the needed permission, and
            // that leaves unknown.
            serialOrDefault = Build.getSerial();
            Preconditions2.notEmpty(serialOrDefault);
        } catch (SecurityException e) {
            serialOrDefault = "unknown";
        }
        int i = Build.VERSION.SDK_INT;
        String str3 = Build.DISPLAY;
        String packageName = reactContext.getPackageName();
        ContextWrapper context;
        // The current activity, when there is one, is preferred as the context for building the
        // user agent.
        if (reactContext.getCurrentActivity() != null) {
            context = reactContext.getCurrentActivity();
        } else {
            context = reactContext;
        }
        Preconditions2.checkParamNotNull(context, 0);
        String build = UserAgents.build(context, System.getProperty("http.agent"));
        String packageName2 = reactContext.getPackageName();
        Preconditions2.checkParamNotNull(packageName2, 1);
        // The defaults stay when there is no package manager or the package is not found. A
        // RuntimeException is logged and keeps whatever was already set, so a versionCode read
        // before a null versionName survives while the name stays 0.0.
        String str4 = "0.0";
        try {
            PackageManager packageManager = reactContext.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName2, 0);
                i2 = packageInfo.versionCode;
                String str5 = packageInfo.versionName;
                if (str5 == null) {
                    throw StringUtils.newMissingVersionException();
                }
                str4 = str5;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (RuntimeException e) {
            Log.e("AppDetails", AtomicFactory.quote(BooleanUtils.joinStrings("Failed to look up package: '", packageName2), '\''), e);
        }
        WritableNativeMap newWritableMap = CompatUtils.newWritableMap();
        newWritableMap.putString("deviceId", orDefault);
        newWritableMap.putString("deviceLocale", orDefault2);
        newWritableMap.putString("deviceName", str2);
        newWritableMap.putString("deviceSerial", serialOrDefault);
        // Integers go out through putDouble, both for this hash and for the SDK level below.
        newWritableMap.putDouble("deviceTypeHash", hashCode);
        newWritableMap.putDouble("osAndroidVersion", i);
        newWritableMap.putString("osVersionName", str3);
        newWritableMap.putString("packageName", packageName);
        newWritableMap.putString("userAgent", build);
        newWritableMap.putString("versionCode", String.valueOf(i2));
        newWritableMap.putString("versionName", str4);
        newHashMap.put("ENVIRONMENT", newWritableMap);
        // True for any build type other than user, for example userdebug or eng.
        newHashMap.put("IS_DEVICE_UNLOCKED", Boolean.valueOf(Build.TYPE.equals("user") ^ true));
        return newHashMap;
    }

    public DeviceEnvironmentModule(ReactContext2 reactContext, int i, int j) {
        super(reactContext);
    }
}
