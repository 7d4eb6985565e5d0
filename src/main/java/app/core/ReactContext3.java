package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.fabric.FabricUIManager;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.runtime.ReactInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The React context of one instance: the fullest of its names (ReactContext2, AppReactContext,
 * ReactAppContext, core.AppContext and the themed ReactContext4 are thin subtypes). It reaches
 * the instance's native modules and the activity that shows it.
 */
public class ReactContext3 extends ReactContext implements ReactContextWrapper {
    /** The instance whose modules this context reaches; set by the host. */
    public volatile ReactInstance reactInstance;
    /** The renderer of the instance; set by the host. */
    public volatile FabricUIManager fabricUIManager;
    /** View managers that asked to stay known to the context until they are invalidated. */
    public final Set<Object> registeredManagers = new CopyOnWriteArraySet<>();
    private final Set<LifecycleAware> lifecycleListeners = new CopyOnWriteArraySet<>();
    private volatile LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    private volatile WeakReference<Activity> currentActivity;
    private final List<Runnable> waitingForActivity = new ArrayList<>();

    public ReactContext3(Context base) {
        super(base);
    }

    /** True while the host keeps the instance alive. */
    public boolean hasActiveInstance() {
        return reactInstance != null;
    }

    @Override
    public boolean A0J() {
        return hasActiveInstance();
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> activity = currentActivity;
        return activity == null ? null : activity.get();
    }

    /** Runs the tasks that waited for an activity once one is set. */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
        if (activity == null) {
            return;
        }
        List<Runnable> tasks;
        synchronized (waitingForActivity) {
            tasks = new ArrayList<>(waitingForActivity);
            waitingForActivity.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** A listener added while the host is resumed hears onHostResume at once. */
    public void addLifecycleListener(LifecycleAware listener) {
        lifecycleListeners.add(listener);
        if (lifecycleState == LifecycleState.RESUMED) {
            listener.onHostResume();
        }
    }

    public void removeLifecycleListener(LifecycleAware listener) {
        lifecycleListeners.remove(listener);
    }

    /** A view that followed the host's lifecycle stops, as when it is dropped. */
    public void unregister(LifecycleAware listener) {
        removeLifecycleListener(listener);
    }

    public void unregisterView(LifecycleAware view) {
        unregister(view);
    }

    public void onHostResume(Activity activity) {
        lifecycleState = LifecycleState.RESUMED;
        setCurrentActivity(activity);
        for (LifecycleAware listener : lifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        for (LifecycleAware listener : lifecycleListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        for (LifecycleAware listener : lifecycleListeners) {
            listener.onHostDestroy();
        }
        setCurrentActivity(null);
    }

    /** Runs the task now when there is an activity, else once there is one. */
    public void runOnActivityAvailable(Runnable task) {
        if (getCurrentActivity() != null) {
            task.run();
            return;
        }
        synchronized (waitingForActivity) {
            if (getCurrentActivity() == null) {
                waitingForActivity.add(task);
                return;
            }
        }
        task.run();
    }

    public NativeModule getNativeModule(String name) {
        ReactInstance instance = reactInstance;
        return instance == null ? null : instance.getNativeModule(name);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        ReactInstance instance = reactInstance;
        return instance == null ? null : instance.getNativeModule(moduleClass);
    }

    public <T extends NativeModule> T getModule(Class<T> moduleClass) {
        return getNativeModule(moduleClass);
    }

    /** The native modules the instance has created so far. */
    public Collection<NativeModule> getNativeModules() {
        ReactInstance instance = reactInstance;
        return instance == null ? new ArrayList<>() : instance.getNativeModules();
    }

    /** Sends an event to JavaScript's device event emitter. */
    public void emitDeviceEvent(String eventName, Object data) {
        DeviceEventManagerModule module = getNativeModule(DeviceEventManagerModule.class);
        if (module != null) {
            module.emit(eventName, data);
        }
    }

    public void emit(String eventName, Object data) {
        emitDeviceEvent(eventName, data);
    }

    /** Hands a deep link to JavaScript as the "url" event. */
    public static void handleIntentData(ReactContext3 context, Uri data) {
        WritableNativeMap event = new WritableNativeMap();
        event.putString("url", data.toString());
        context.emitDeviceEvent("url", event);
    }
}
