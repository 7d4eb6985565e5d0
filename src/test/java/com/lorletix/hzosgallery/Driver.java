package com.lorletix.hzosgallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.core.ActiveHostHolder;
import app.core.AppReactPackage;
import app.core.ConfigInitializer;
import app.core.ConfigProvider;
import app.core.ModuleMapProviderA;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.ViewManagerProvider;
import app.core.WorkManagerHost;

import X._14d;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.uimanager.ViewManager;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the JavaScript side, and no more: starts the program as Android does (the application from
 * the manifest, then HzOSGalleryActivity through create, start, resume), prints what the start did,
 * runs a calls file through the packages the app gave its React host, and prints each result and
 * emitted event; then pause, stop, destroy. Calls, one a line ('#' starts a comment):
 *   module NAME METHOD [json args]   a native module's @ReactMethod by registered name
 *   view NAME {json props}           creates a view through the view manager of that name
 *   broadcast ACTION {json extras}   sends a broadcast
 *   provider query|insert|update|delete URI [{json values}]   a content-provider call
 *   start                            calls above it run before the start (default: start first)
 */
public final class Driver {
    /** The flags the start reads (HzOSGalleryActivity.onCreate). */
    static final String[] START_FLAGS = {
        "vr_capture_media_sharing_2026:enable_native_launch_options",
        "vr_capture_media_sharing_2026:enable_cross_platform_delete_worker",
        "vr_capture_media_sharing_2026:enable_gallery_scrubbing"};

    private final PrintStream out;
    private ReactInstance instance;
    private ReactContext4 surface;
    private int nextTag = 1;

    Driver(PrintStream out) {
        this.out = out;
    }

    public static void run(String callsFile, PrintStream out) throws Exception {
        List<String> lines = callsFile == null ? new ArrayList<>() : Files.readAllLines(Paths.get(callsFile));
        int startAt = lines.indexOf("start");
        Driver driver = new Driver(out);
        for (String line : startAt < 0 ? new ArrayList<String>() : lines.subList(0, startAt)) {
            driver.call(line);
        }
        ActivityController<HzOSGalleryActivity> controller = driver.start();
        for (String line : lines.subList(startAt + 1, lines.size())) {
            driver.call(line);
        }
        controller.pause().stop().destroy();
        idle();
        out.println("stopped: pause, stop, destroy");
    }

    ActivityController<HzOSGalleryActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        out.println("application: " + app.getClass().getName());
        ActivityController<HzOSGalleryActivity> controller =
                Robolectric.buildActivity(HzOSGalleryActivity.class).create().start().resume();
        idle();
        out.println("activity: " + controller.get().getClass().getName() + " created, started, resumed");
        ReactHostImpl host = ActiveHostHolder.host;
        instance = host.start();
        surface = controller.get().hostDelegate.reactHostHolder.surfaceBinding.reactContext;
        for (AppReactPackage reactPackage : host.reactHostDelegate.reactPackages) {
            out.println("package: " + reactPackage.getClass().getName());
            _14d infos = reactPackage.getReactModuleInfoProvider();
            if (infos != null) {
                out.println("  modules: " + infos.A8D().keySet());
            }
            if (reactPackage instanceof ViewManagerProvider) {
                out.println("  view managers: " + ((ViewManagerProvider) reactPackage).getViewManagerNames());
            } else if (reactPackage instanceof ModuleMapProviderA) {
                out.println("  view managers: " + ((ModuleMapProviderA) reactPackage).modules.keySet());
            }
        }
        ConfigProvider config = ConfigInitializer.provider;
        for (String flag : START_FLAGS) {
            out.println("flag read: " + flag + " = " + (config != null && config.isEnabled(flag)));
        }
        out.println("work enqueued: " + WorkManagerHost.get(app).uniqueWork.keySet());
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            List<String> actions = new ArrayList<>();
            wrapper.getIntentFilter().actionsIterator().forEachRemaining(actions::add);
            out.println("receiver registered: " + receiver.getClass().getName() + " " + actions);
        }
        printEvents();
        return controller;
    }

    void call(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        out.println("> " + line);
        String[] parts = line.split("\\s+", 4);
        try {
            switch (parts[0]) {
                case "module":
                    callModule(parts[1], parts[2], new JSONArray(parts.length > 3 ? parts[3] : "[]"));
                    break;
                case "view":
                    createView(parts[1], line.indexOf('{') < 0 ? "{}" : line.substring(line.indexOf('{')));
                    break;
                case "broadcast":
                    sendBroadcast(parts[1], parts.length > 2 ? new JSONObject(line.substring(line.indexOf('{'))) : new JSONObject());
                    break;
                case "provider":
                    callProvider(parts[1], Uri.parse(parts[2]), parts.length > 3 ? new JSONObject(parts[3]) : new JSONObject());
                    break;
                default:
                    out.println("  unknown call");
            }
        } catch (Exception e) {
            out.println("  threw " + e);
        }
        printEvents();
    }

    private void callModule(String name, String methodName, JSONArray args) throws Exception {
        NativeModule module = instance.getNativeModule(name);
        if (module == null) {
            out.println("  no module " + name);
            return;
        }
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            int jsArgs = 0;
            for (Class<?> type : types) {
                jsArgs += type == Promise.class || type == Callback.class ? 0 : 1;
            }
            if (jsArgs != args.length()) {
                continue;
            }
            CountDownLatch settled = new CountDownLatch(0);
            Object[] values = new Object[types.length];
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    settled = new CountDownLatch(1);
                    values[i] = new PrintingPromise(settled);
                } else if (types[i] == Callback.class) {
                    String label = "callback " + i;
                    values[i] = (Callback) results -> out.println("  " + label + ": " + java.util.Arrays.deepToString(results));
                } else {
                    values[i] = convert(args.isNull(next) ? null : args.get(next), types[i]);
                    next++;
                }
            }
            Object result = method.invoke(module, values);
            if (method.getReturnType() != void.class) {
                out.println("  returned: " + result);
            }
            await(settled);
            return;
        }
        out.println("  no @ReactMethod " + methodName + " with " + args.length() + " arguments on " + name);
    }

    private void createView(String name, String props) throws Exception {
        ViewManager<?, ?> manager = instance.getViewManager(name);
        if (manager == null) {
            out.println("  no view manager " + name);
            return;
        }
        ReadableMap map = (ReadableMap) convert(new JSONObject(props), ReadableMap.class);
        View view = manager.A0P(new ReactViewProps(map), null, surface, nextTag++);
        idle();
        out.println("  view: " + view.getClass().getName() + " id " + view.getId() + " props " + map.toHashMap());
    }

    private void sendBroadcast(String action, JSONObject extras) throws Exception {
        Intent intent = new Intent(action);
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Number) {
                intent.putExtra(key, ((Number) value).doubleValue());
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
        out.println("  sent " + intent);
    }

    private void callProvider(String op, Uri uri, JSONObject json) throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else {
                values.put(key, String.valueOf(value));
            }
        }
        switch (op) {
            case "query":
                try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                    if (cursor == null) {
                        out.println("  no cursor");
                        return;
                    }
                    while (cursor.moveToNext()) {
                        StringBuilder row = new StringBuilder("  row:");
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            row.append(' ').append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
                        }
                        out.println(row);
                    }
                }
                break;
            case "insert":
                out.println("  inserted: " + resolver.insert(uri, values));
                break;
            case "update":
                out.println("  rows updated: " + resolver.update(uri, values, null, null));
                break;
            case "delete":
                out.println("  rows deleted: " + resolver.delete(uri, null, null));
                break;
            default:
                out.println("  unknown provider call " + op);
        }
        idle();
    }

    /** A JSON value as the JavaScript side hands it to a parameter of that type. */
    private static Object convert(Object value, Class<?> type) throws Exception {
        if (value == null) {
            return type == boolean.class ? false : type.isPrimitive() ? convert(0, type) : null;
        }
        if (type == ReadableMap.class || type == ReadableArray.class) {
            return Arguments.toBridge(toJava(value));
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return type == String.class ? String.valueOf(value) : value;
    }

    private static Object toJava(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.isNull(key) ? null : toJava(json.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray json = (JSONArray) value;
            for (int i = 0; i < json.length(); i++) {
                list.add(json.isNull(i) ? null : toJava(json.get(i)));
            }
            return list;
        }
        return value;
    }

    private void printEvents() {
        if (instance == null) {
            return;
        }
        DeviceEventManagerModule events = (DeviceEventManagerModule) instance.getNativeModule("DeviceEventManager");
        for (Map.Entry<String, Object> event : events.takeEvents()) {
            out.println("  event " + event.getKey() + ": " + event.getValue());
        }
    }

    /** Waits up to ten seconds for a promise settled on another thread, running the main looper meanwhile. */
    private void await(CountDownLatch settled) throws InterruptedException {
        for (int i = 0; i < 1000 && settled.getCount() > 0; i++) {
            idle();
            settled.await(10, TimeUnit.MILLISECONDS);
        }
        idle();
        if (settled.getCount() > 0) {
            out.println("  promise not settled");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final class PrintingPromise implements Promise {
        private final CountDownLatch settled;

        PrintingPromise(CountDownLatch settled) {
            this.settled = settled;
        }

        @Override
        public void resolve(Object value) {
            out.println("  resolved: " + value);
            settled.countDown();
        }

        @Override
        public void reject(String code, String message) {
            out.println("  rejected: " + code + " " + message);
            settled.countDown();
        }

        @Override
        public void reject(String code, Throwable throwable) {
            reject(code, String.valueOf(throwable));
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            reject("ERROR", String.valueOf(throwable));
        }
    }
}
