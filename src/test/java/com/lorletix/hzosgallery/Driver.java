package com.lorletix.hzosgallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.core.ActiveHostHolder;
import app.core.AppReactPackage;
import app.core.ConfigInitializer;
import app.core.ConfigProvider;
import app.core.EventDispatchers;
import app.core.GenericBase2;
import app.core.ModuleMapProviderA;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.ViewManagerProvider;
import app.core.WorkManagerHost;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.uimanager.ViewManager;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;
import com.lorletix.vrshell.privateipc.ShellIpcService;

import java.io.PrintStream;
import java.lang.reflect.Field;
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
 * the manifest, then HzOSGalleryActivity through create, start, resume, shown), prints what the start did,
 * runs a calls file through the packages the app gave its React host, and prints each result, work run,
 * broadcast sent, notification posted, activity or service started, what the shell was told, whom the
 * camera bar is shown to, request the videos' host received, and emitted event (a module's as "event NAME: payload", a view's to its JavaScript handler as
 * "view event TAG NAME: payload"); then pause, stop, destroy. Calls, one a line ('#' starts a comment):
 *   module NAME METHOD [json args]   a native module's @ReactMethod by registered name, or getConstants
 *   view NAME {json props}           creates a view through the view manager of that name and mounts it on the
 *                                    shown activity's content, as the surface does; its React tag is printed
 *   press TAG [LABEL | N/N...]      the user touches (down, then up) the created view of that tag, or its
 *                                    child that shows LABEL (its text or content description), or its child by indexes
 *   longpress TAG [LABEL | N/N...]  the same, held for the long-press timeout
 *   scroll TAG N/N... DY             scrolls that view (or its child by indexes) by DY pixels
 *   touch X Y [X2 Y2]                the user touches the window at X Y, drags to X2 Y2 and lets go
 *   command TAG NAME [json args]     a view command (play, seek, ...) to the created view of that tag
 *   drop TAG                         the system carries the drag the app started last over that view and drops it there
 *   wait MS                          lets MS milliseconds pass (the main looper runs what falls due)
 *   broadcast ACTION {json extras}   sends a broadcast; extra "ir" {name: value} is the config service's values,
 *                                    a number with a fraction or exponent a float
 *   provider query|insert|update|delete URI [{json values}]   a content-provider call
 *   token TYPE NAME {json tokens}    the sign-in service stores tokens {token type: value} for the account
 *   start                            calls above it run before the start (default: start first)
 */
public final class Driver {
    /** The flags the start reads (HzOSGalleryActivity.onCreate). */
    static final String[] START_FLAGS = {
        "vr_capture_media_sharing_2026:enable_native_launch_options",
        "vr_capture_media_sharing_2026:enable_cross_platform_delete_worker",
        "vr_capture_media_sharing_2026:enable_gallery_scrubbing"};

    private final PrintStream out;
    private final java.util.Set<Object> shown = new java.util.HashSet<>();
    private int broadcastsShown;
    private String shell = "";
    private int cameraBarClients;
    private int videoRequestsShown;
    private ReactInstance instance;
    private ReactContext4 surface;
    private ViewGroup content;
    /** React tags, clear of the small ids that Android generates for native child views. */
    private int nextTag = 1001;

    Driver(PrintStream out) {
        this.out = out;
    }

    public static void run(String callsFile, PrintStream out) throws Exception {
        List<String> lines = callsFile == null ? new ArrayList<>() : Files.readAllLines(Paths.get(callsFile));
        int startAt = lines.indexOf("start");
        Driver driver = new Driver(out);
        DeviceServices.setUp(RuntimeEnvironment.getApplication());
        DeviceApps.setUp(RuntimeEnvironment.getApplication());
        // Robolectric's MediaPlayer decodes nothing: each source plays as 3 s of media, prepared at once.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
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
                Robolectric.buildActivity(HzOSGalleryActivity.class, null, android.app.ActivityOptions.makeBasic()
                        .setLaunchDisplayId(org.robolectric.shadows.ShadowDisplayManager.addDisplay("w800dp-h600dp")).toBundle())
                        .create().start().resume().visible();
        idle();
        // Frames run only as the driver lets time pass, so a view that follows every frame ends its turn.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        idle();
        out.println("activity: " + controller.get().getClass().getName() + " created, started, resumed");
        ReactHostImpl host = ActiveHostHolder.host;
        instance = host.start();
        surface = controller.get().hostDelegate.reactHostHolder.surfaceBinding.reactContext;
        content = controller.get().findViewById(android.R.id.content);
        for (AppReactPackage reactPackage : host.reactHostDelegate.reactPackages) {
            out.println("package: " + reactPackage.getClass().getName());
            ReactModuleInfoProvider infos = reactPackage.getReactModuleInfoProvider();
            if (infos != null) {
                out.println("  modules: " + infos.getReactModuleInfos().keySet());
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
                case "press":
                case "longpress":
                    press(Integer.parseInt(parts[1]), parts.length > 2 ? line.split("\\s+", 3)[2] : null, parts[0].equals("longpress"));
                    break;
                case "scroll":
                    find(Integer.parseInt(parts[1]), parts[2]).scrollBy(0, Integer.parseInt(parts[3]));
                    idle();
                    break;
                case "touch":
                    String[] at = line.split("\\s+");
                    touch(Float.parseFloat(at[1]), Float.parseFloat(at[2]), Float.parseFloat(at[at.length - 2]), Float.parseFloat(at[at.length - 1]));
                    break;
                case "command":
                    EventDispatchers.getFabricUIManager(surface).dispatchCommand(Integer.parseInt(parts[1]), parts[2],
                            (ReadableArray) convert(new JSONArray(parts.length > 3 ? parts[3] : "[]"), ReadableArray.class));
                    idle();
                    break;
                case "drop":
                    drop(find(Integer.parseInt(parts[1]), null));
                    break;
                case "wait":
                    for (long waited = 0; waited < Long.parseLong(parts[1]); waited += 10) {
                        Thread.sleep(1);
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                    }
                    break;
                case "broadcast":
                    sendBroadcast(parts[1], parts.length > 2 ? new JSONObject(line.substring(line.indexOf('{'))) : new JSONObject());
                    break;
                case "provider":
                    callProvider(parts[1], Uri.parse(parts[2]), parts.length > 3 ? new JSONObject(parts[3]) : new JSONObject());
                    break;
                case "token":
                    JSONObject tokens = new JSONObject(parts[3]);
                    List<String> pairs = new ArrayList<>();
                    for (Iterator<String> types = tokens.keys(); types.hasNext(); ) {
                        String type = types.next();
                        pairs.add(type);
                        pairs.add(tokens.getString(type));
                    }
                    DeviceServices.signIn(android.accounts.AccountManager.get(RuntimeEnvironment.getApplication()),
                            new android.accounts.Account(parts[2], parts[1]), pairs.toArray(new String[0]));
                    break;
                default:
                    out.println("  unknown call");
            }
        } catch (Exception e) {
            Throwable thrown = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            StackTraceElement[] at = thrown.getStackTrace();
            out.println("  threw " + thrown + (at.length > 0 ? " at " + at[0] : ""));
        }
        printEvents();
    }

    private void callModule(String name, String methodName, JSONArray args) throws Exception {
        NativeModule module = instance.getNativeModule(name);
        if (module == null) {
            out.println("  no module " + name);
            return;
        }
        if (methodName.equals("getConstants")) {
            Method constants = module.getClass().getMethod("getConstants");
            out.println("  constants: " + constants.invoke(module));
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
        int tag = nextTag++;
        View view = EventDispatchers.getFabricUIManager(surface).createView(surface, name, tag, map);
        content.addView(view);
        idle();
        showSurfaces(view);
        idle();
        out.println("  view: " + view.getClass().getName() + " tag " + tag + " id " + view.getId() + " props " + map.toHashMap());
    }

    /** The display gives each texture view of the tree its surface, as a device's compositor does. */
    private static void showSurfaces(View view) {
        if (view instanceof android.view.TextureView) {
            android.view.TextureView.SurfaceTextureListener listener = ((android.view.TextureView) view).getSurfaceTextureListener();
            if (listener != null) {
                listener.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(false), Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The view of a tag, or its descendant by child indexes ("0/1"), or its first child showing a label. */
    private View find(int tag, String label) {
        View view = EventDispatchers.getFabricUIManager(surface).getView(tag);
        if (view != null && label != null && label.matches("[0-9/]+")) {
            for (String index : label.split("/")) {
                view = ((ViewGroup) view).getChildAt(Integer.parseInt(index));
            }
        } else if (view != null && label != null) {
            ArrayList<View> found = new ArrayList<>();
            view.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            view = found.isEmpty() ? null : found.get(0);
        }
        return view;
    }

    private void press(int tag, String label, boolean hold) {
        View view = find(tag, label);
        if (view == null) {
            out.println("  no view " + tag + (label == null ? "" : " showing " + label));
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            if (hold && action == MotionEvent.ACTION_DOWN) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
            }
            idle();
        }
        out.println("  pressed: " + view.getClass().getName());
    }

    /** The user touches the activity's window at a point in pixels, drags to another and lets go. */
    private void touch(float x, float y, float toX, float toY) {
        View window = content.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** The system's part of a drag: every view of the window hears of its start and end, the target of the move and drop. */
    private void drop(View target) {
        android.content.ClipData clip = org.robolectric.shadows.ShadowWindowManagerGlobal.getLastDragClipData();
        if (clip == null) {
            out.println("  no drag started");
            return;
        }
        org.robolectric.shadows.ShadowWindowManagerGlobal.clearLastDragClipData();
        View window = content.getRootView();
        window.dispatchDragEvent(org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(android.view.DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(clip.getDescription()).build());
        for (int action : new int[] {android.view.DragEvent.ACTION_DRAG_LOCATION, android.view.DragEvent.ACTION_DROP}) {
            target.dispatchDragEvent(org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(action).setX(target.getWidth() / 2f)
                    .setY(target.getHeight() / 2f).setClipDescription(clip.getDescription()).setClipData(action == android.view.DragEvent.ACTION_DROP ? clip : null).build());
        }
        window.dispatchDragEvent(org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(android.view.DragEvent.ACTION_DRAG_ENDED)
                .setResult(true).build());
        idle();
    }

    private void sendBroadcast(String action, JSONObject extras) throws Exception {
        Intent intent = new Intent(action);
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            if (key.equals("ir")) {
                intent.putExtra(key, configValues((JSONObject) value));
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Number) {
                intent.putExtra(key, ((Number) value).floatValue());
            } else {
                intent.putExtra(key, String.valueOf(value));
            }
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
        out.println("  sent " + intent);
    }

    /** Config values as the device config service pushes them (DeviceConfigClientReceiver reads "ir"). */
    private static StorageInternalRepresentation configValues(JSONObject values) throws Exception {
        StorageInternalRepresentation ir = new StorageInternalRepresentation();
        ir.ParamsMapVersion = "1";
        for (Iterator<String> names = values.keys(); names.hasNext(); ) {
            String name = names.next();
            ir.Params.add(new StorageParam(name, String.valueOf(values.get(name)), "driver", 0L, null, null));
        }
        return ir;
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
        Application application = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowApplication app = shadowOf(application);
        WorkManagerHost work = WorkManagerHost.get(application);
        for (Map.Entry<String, List<app.core.UuidScopedRequest>> unique : new java.util.LinkedHashMap<>(work.uniqueWork).entrySet()) {
            for (app.core.UuidScopedRequest request : unique.getValue()) {
                for (int i = 0; i < 3000 && !work.results.containsKey(request.id) && !shown.contains(request.id); i++) {
                    idle();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (shown.add(request.id)) {
                    out.println("  work " + unique.getKey() + " ran " + request.spec.workerClassName + " "
                            + request.spec.input.values + ": " + work.results.get(request.id));
                }
            }
        }
        List<Intent> broadcasts = app.getBroadcastIntents();
        for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
            Intent sent = broadcasts.get(broadcastsShown);
            out.println("  broadcast: " + sent.getAction() + (sent.getPackage() != null ? " to " + sent.getPackage() : "")
                    + (sent.getExtras() != null ? " " + sent.getExtras() : ""));
        }
        android.app.NotificationManager notifications = application.getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification posted : shadowOf(notifications).getAllNotifications()) {
            if (shown.add(posted)) {
                android.app.NotificationChannel channel = notifications.getNotificationChannel(posted.getChannelId());
                String key = "";
                for (android.service.notification.StatusBarNotification active : notifications.getActiveNotifications()) {
                    key = active.getNotification() == posted ? " " + active.getTag() + "/" + active.getId() : key;
                }
                out.println("  notification" + key + " on " + posted.getChannelId() + (channel != null ? " (" + channel.getName() + ")" : "")
                        + ": " + posted.extras.get(android.app.Notification.EXTRA_TITLE) + " / " + posted.extras.get(android.app.Notification.EXTRA_TEXT));
            }
        }
        String told = "capture allowed " + ShellIpcService.captureAllowed + ", in background " + ShellIpcService.inBackground
                + ", control bars " + ShellIpcService.controlBars + ", closed " + ShellIpcService.closed;
        if (!told.equals(shell)) {
            out.println("  shell: " + (shell = told));
        }
        if (DeviceServices.cameraBar.listeners.size() != cameraBarClients) {
            out.println("  camera bar shown to " + (cameraBarClients = DeviceServices.cameraBar.listeners.size()) + " client(s)");
        }
        for (; videoRequestsShown < DeviceApps.videoRequests.size(); videoRequestsShown++) {
            out.println("  video host received: " + DeviceApps.videoRequests.get(videoRequestsShown));
        }
        for (Intent started = app.getNextStartedActivity(); started != null; started = app.getNextStartedActivity()) {
            out.println("  activity started: " + started);
        }
        for (Intent started = app.getNextStartedService(); started != null; started = app.getNextStartedService()) {
            out.println("  service started: " + started);
        }
        if (instance == null) {
            return;
        }
        DeviceEventManagerModule events = (DeviceEventManagerModule) instance.getNativeModule("DeviceEventManager");
        for (Map.Entry<String, Object> event : events.takeEvents()) {
            out.println("  event " + event.getKey() + ": " + event.getValue());
        }
        for (GenericBase2<?> event : EventDispatchers.getEventDispatcher(surface).takeEvents()) {
            out.println("  view event " + event.viewTag + " " + event.getEventName() + ": " + payload(event));
        }
    }

    /** The values an event carries beyond its surface, view and time. */
    private static Map<String, Object> payload(GenericBase2<?> event) {
        Map<String, Object> values = new java.util.LinkedHashMap<>();
        for (Field field : event.getClass().getFields()) {
            if (field.getDeclaringClass() != GenericBase2.class) {
                try {
                    Object value = field.get(event);
                    value = value instanceof kotlin.Lazy ? ((kotlin.Lazy<?>) value).getValue() : value;
                    values.put(field.getName(), value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
                } catch (IllegalAccessException e) {
                    values.put(field.getName(), e);
                }
            }
        }
        return values;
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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private final class PrintingPromise implements Promise {
        private final CountDownLatch settled;

        PrintingPromise(CountDownLatch settled) {
            this.settled = settled;
        }

        @Override
        public void resolve(Object value) {
            String text = String.valueOf(value);
            out.println("  resolved: " + (text.length() > 600 ? text.substring(0, 600) + " ..." : text));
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
