/*
 * Exposes an analytics module to JavaScript under the name Analytics. Each logEvent call builds an
 * AnalyticsEvent named by its first argument, optionally tags it with the session id, copies the
 * JavaScript property map into the event's extras bundle and passes the event to the logger.
 * putMapToBundle and arrayToBundle call each other to turn nested maps and arrays into nested
 * PersistableBundle values. The session id and logger are set only by the two-argument
 * constructor; the one-argument constructor leaves both null.
 */
package com.lorletix.react.analytics;

import app.core.AccessibilityHelper;
import app.core.AnalyticsLogger;
import app.core.AtomicFactory;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.ConfigProvider;
import app.core.ExceptionFactory;
import app.core.LazyValue;
import app.core.ObjectFactories;
import app.core.ReactContext2;
import app.core.ServiceIds;
import app.core.SingletonSupplier;
import app.core.StringUtils;
import app.core.BaseModule;

import android.os.PersistableBundle;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.os.AnalyticsEvent;

import java.util.Iterator;
import java.util.Map;

@ReactModule(name = "Analytics", canOverrideExistingModule = true)
public final class AnalyticsModule extends BaseModule implements TurboModule {
    /**
     * Stays null when the config flag checked in the constructor is on, and then logEvent adds no
     * session_id extra.
     */
    public String sessionId;
    /**
     * Wraps the logger service id resolved in the two-argument constructor; logEvent calls get()
     * on it for every event, so it must be set before any event is logged.
     */
    public SingletonSupplier<AnalyticsLogger> analyticsLogger;

    @Override
    public final String getName() {
        return "Analytics";
    }

    public AnalyticsModule(ReactContext2 reactContext) {
        super(reactContext);
    }

    public AnalyticsModule(ReactContext2 reactContext, String str) {
        super(reactContext);
        // Both service ids must resolve; a null id throws, so construction fails instead of
        // leaving the logger unset.
        Number loggerId = ServiceIds.expect(AnalyticsLogger.class);
        if (loggerId == null) {
            throw CompatUtils.newException("Looks like you hit the fallback method.  Please see https://shortlinks.example/wiki/g9sq37h7 for what this means and how to fix it.");
        }
        this.analyticsLogger = new LazyValue(loggerId.intValue());
        Number configId = ServiceIds.expect(ConfigProvider.class);
        if (configId == null) {
            throw CompatUtils.newException("Looks like you hit the fallback method.  Please see https://shortlinks.example/wiki/g9sq37h7 for what this means and how to fix it.");
        }
        // The session id is kept only while this boolean config flag is false; when the flag is
        // true, sessionId stays null.
        if (!((ConfigProvider) StringUtils.resolve(configId.intValue())).getBoolean("oculus_ocui_reactnative:remove_analytics_session_id")) {
            this.sessionId = str;
        }
    }

    @ReactMethod
    public final void logRealtimeEvent(String str, ReadableMap readableMap, String str2) {
        // Takes the same path as logEvent, so realtime events get the same session tag and extras
        // conversion.
        logEvent(str, readableMap, str2);
    }

    @ReactMethod
    public final void logEvent(String str, ReadableMap readableMap, String str2) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(str);
        // The session id is written before the map is copied, so a map key named session_id
        // overwrites it.
        if (this.sessionId != null) {
            analyticsEvent.setExtra("session_id", this.sessionId);
        }
        putMapToBundle(analyticsEvent.getExtras(), readableMap);
        ((AnalyticsLogger) this.analyticsLogger.get()).log(analyticsEvent);
    }

    @ReactMethod
    public final void logCounter(String str, double d) {
    }

    /**
     * Copies each entry into the bundle by its runtime type. Boolean, Double and String use the
     * matching put call, a nested ReadableMap becomes a child bundle filled by a recursive call,
     * and a ReadableArray becomes a child bundle from arrayToBundle. Any other type throws with an
     * Unspported class message, and the keys already written stay in the bundle.
     */
    public static void putMapToBundle(PersistableBundle persistableBundle, ReadableMap readableMap) {
        Iterator<Map.Entry<String, Object>> entryIterator = readableMap.getEntryIterator();
        while (entryIterator.hasNext()) {
            Map.Entry nextEntry = AtomicFactory.nextEntry(entryIterator);
            String entryKey = AccessibilityHelper.getEntryKey(nextEntry);
            Object entryValue = nextEntry.getValue();
            // Null values are dropped, so the key is absent from the bundle and is not stored as
            // null.
            if (entryValue != null) {
                PersistableBundle persistableBundle2 = null;
                if (entryValue instanceof Boolean) {
                    persistableBundle.putBoolean(entryKey, AtomicFactory.unboxBoolean(entryValue));
                } else if (entryValue instanceof Double) {
                    persistableBundle.putDouble(entryKey, AccessibilityHelper.unboxDouble(entryValue));
                } else {
                    if (entryValue instanceof String) {
                        persistableBundle.putString(entryKey, (String) entryValue);
                    } else {
                        if (entryValue instanceof ReadableMap) {
                            persistableBundle2 = new PersistableBundle();
                            putMapToBundle(persistableBundle2, (ReadableMap) entryValue);
                        } else if (entryValue instanceof ReadableArray) {
                            persistableBundle2 = arrayToBundle((ReadableArray) entryValue);
                        } else {
                            StringBuilder sb = CompatUtils.newStringBuilder();
                            BooleanUtils.appendMessage(entryValue, "Unspported class ", sb);
                            throw ObjectFactories.newUnsupportedOperationMessage(sb.toString());
                        }
                        // Reached only from the map and array branches, which are the only ones
                        // that assign persistableBundle2.
                        persistableBundle.putPersistableBundle(entryKey, persistableBundle2);
                    }
                }
            }
        }
    }

    /**
     * Encodes an array as a bundle keyed by each element's index as a string, plus the marker
     * flag. For example, ["a", true, 2] gives "0" → "a", "1" → true and "2" → 2.0, because numbers
     * are always read as doubles.
     */
    public static PersistableBundle arrayToBundle(ReadableArray readableArray) {
        PersistableBundle persistableBundle = new PersistableBundle();
        // Marks the bundle as an encoded array whose keys are the element indices.
        persistableBundle.putBoolean("utl_array_of_bundles", true);
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                // Null elements are skipped, so the index keys can have gaps: [1, null, 3] yields
                // only keys "0" and "2".
                case Null:
                    break;
                case Boolean:
                    persistableBundle.putBoolean(String.valueOf(i), readableArray.getBoolean(i));
                    break;
                case Number:
                    persistableBundle.putDouble(String.valueOf(i), readableArray.getDouble(i));
                    break;
                case String:
                    String string = readableArray.getString(i);
                    String valueOf = String.valueOf(i);
                    // A null string is stored as an empty string and is not dropped.
                    if (string == null) {
                        string = "";
                    }
                    persistableBundle.putString(valueOf, string);
                    break;
                case Map:
                    ReadableMap map = readableArray.getMap(i);
                    // A null nested map or array is skipped like a Null element, leaving no key
                    // for that index.
                    if (map != null) {
                        PersistableBundle persistableBundle2 = new PersistableBundle();
                        putMapToBundle(persistableBundle2, map);
                        persistableBundle.putPersistableBundle(String.valueOf(i), persistableBundle2);
                        break;
                    } else {
                        break;
                    }
                case Array:
                    ReadableArray array = readableArray.getArray(i);
                    if (array != null) {
                        persistableBundle.putPersistableBundle(String.valueOf(i), arrayToBundle(array));
                        break;
                    } else {
                        break;
                    }
                // Any other ReadableType throws, with the type appended to the message.
                default:
                    throw ObjectFactories.newUnsupportedOperationMessage(BooleanUtils.appendAndBuild(type, "Unspported type ", CompatUtils.newStringBuilder()));
            }
        }
        return persistableBundle;
    }
}
