// Stand-in for React Native's ReactHostImpl: the React host of the app. It loads no JavaScript;
// start() makes the instance that creates the packages' native modules and view managers by
// name, and the activity's lifecycle reaches the instance's context through it.
package com.facebook.react.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.HostTask;
import app.core.MemoryPressureDispatcher;
import app.core.ReactContext3;

import com.facebook.react.defaults.DefaultReactHostDelegate;
import com.facebook.react.devsupport.inspector.FrameTimingsObserver;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.FabricUIManager;

import core.AppContext;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class ReactHostImpl {
    public final Context context;
    public final DefaultReactHostDelegate reactHostDelegate;
    public final ComponentFactory componentFactory;
    public final MemoryPressureDispatcher memoryPressureRouter = new MemoryPressureDispatcher();
    public final AtomicReference<Activity> activity = new AtomicReference<>();
    public final AtomicReference<WeakReference<Activity>> lastUsedActivityRef = new AtomicReference<>(new WeakReference<>(null));
    public final Executor bgExecutor = Executors.newSingleThreadExecutor();
    public final BridgelessReactStateTracker stateTracker = new BridgelessReactStateTracker();
    public final ReactLifecycleStateManager reactLifecycleStateManager = new ReactLifecycleStateManager(stateTracker);
    public final Set<ReactSurfaceImpl> attachedSurfaces = new HashSet<>();
    /** Watches frames for a debugger; null, as none connects here. */
    public FrameTimingsObserver frameTimingsObserver;
    /** The activity that handles back presses JavaScript does not consume. */
    public Object defaultHardwareBackBtnHandler;
    public volatile ReactInstance reactInstance;
    /** The task that gives the instance; it has none (null) until start(). */
    public final AtomicReference<HostTask<ReactInstance>> createReactInstanceTaskRef = new AtomicReference<>(HostTask.forResult(null));

    public ReactHostImpl(Context context, DefaultReactHostDelegate reactHostDelegate, ComponentFactory componentFactory,
            boolean allowPackagerServerAccess, boolean useDevSupport) {
        this.context = context;
        this.reactHostDelegate = reactHostDelegate;
        this.componentFactory = componentFactory;
        context.registerComponentCallbacks(memoryPressureRouter);
    }

    /** Creates the instance, with its context and renderer, once. */
    public synchronized ReactInstance start() {
        if (reactInstance == null) {
            AppContext reactContext = new AppContext(context.getApplicationContext());
            reactContext.fabricUIManager = new FabricUIManager();
            reactContext.setCurrentActivity(activity.get());
            reactInstance = new ReactInstance(reactContext, reactHostDelegate.reactPackages);
            createReactInstanceTaskRef.set(HostTask.forResult(reactInstance));
        }
        return reactInstance;
    }

    public ReactContext3 getCurrentReactContext() {
        ReactInstance instance = reactInstance;
        return instance == null ? null : instance.reactContext;
    }

    /** A link that opened the activity again reaches JavaScript as the "url" event. */
    public void onNewIntent(Intent intent) {
        ReactContext3 reactContext = getCurrentReactContext();
        Uri data = intent.getData();
        if (reactContext != null && data != null) {
            ReactContext3.handleIntentData(reactContext, data);
        }
    }

    /** No view here listens for window focus; the host's log keeps the change. */
    public void onWindowFocusChange(boolean hasFocus) {
        stateTracker.record("onWindowFocusChange(hasFocus = " + hasFocus + ")", null);
    }

    /** No module here waits for an activity result. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    /** Invalidates every module and view manager of the instance. */
    public synchronized void destroy() {
        if (reactInstance != null) {
            reactInstance.destroy();
            reactInstance = null;
            createReactInstanceTaskRef.set(HostTask.forResult(null));
        }
    }
}
