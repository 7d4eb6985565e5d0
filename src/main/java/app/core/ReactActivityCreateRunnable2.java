/*
 * Carries out a React activity's onCreate work in one pass. The steps are theme and splash setup,
 * the superclass onCreate, performance-logger and crash-resilience setup, optional Hermes coverage
 * tracing, one-time creation of the process-wide React host, and then delegate init, intent data
 * handling and start-up markers. The host is kept in ActiveHostHolder.host and is built only while
 * that field is null, so later activities skip its construction. The static coverageTracerStarted
 * flag likewise limits tracer setup to one run per process. The QuickPerformanceLogger built early
 * on is the one that receives the activity_create markers at the end.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;

import com.facebook.fbreact.instance.FbBindingsInstaller;
import com.facebook.inject.Ultralight;
import com.facebook.jsi.mdcd.HermesCodeCoverage;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.quicklog.QuickPerformanceLoggerProvider;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.defaults.DefaultComponentsRegistry;
import com.facebook.react.defaults.DefaultReactHostDelegate;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.facebook.systrace.Systrace;
import com.lorletix.react.ReactActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class ReactActivityCreateRunnable2 implements Runnable {
    public static final String __redex_internal_original_name = "ReactActivity$onCreate$1";
    public final ReactActivity activity;
    public final Bundle savedState;
    /**
     * Set when the tracer is first initialized; later activity creations skip receiver
     * registration and profiler start.
     */
    private static boolean coverageTracerStarted;

    public ReactActivityCreateRunnable2(Bundle savedState, ReactActivity activity) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void run() {
        ReactActivity reactActivity = this.activity;

        String TAG = "ReactActivity";
        // The theme is applied inside a Systrace section before the splash screen is installed and
        // before super.onCreate runs.
        Systrace.A03(new ReactActivityCreateRunnable(reactActivity), TAG + ".onCreate.setTheme");

        SplashState splashState = reactActivity.lifecycleHelper;
        boolean keepSplash = splashState.keepSplash;
        // When the splash is held, a callback is attached now so that SplashDismissRunnable can
        // call it when it clears keepSplash.
        if (keepSplash) {
            splashState.callback = SwitchRunnable.create(reactActivity, 27);
        }

        Activity splashActivity = splashState.activity;
        SplashScreenController splashScreen = new SplashScreenBuilder(splashActivity).splashScreen;
        splashScreen.install();
        // The exit listener is chosen from keepSplash as it is at this moment: KeepSplashListener
        // when the splash is held, DismissSplashListener otherwise.
        SplashExitListener exitListener = (SplashExitListener) (keepSplash ? new KeepSplashListener(splashState) : new DismissSplashListener(splashState));
        Preconditions2.checkArg(exitListener, 0);
        splashScreen.setExitListener(exitListener);
        // Timeout: 2000 ms from here, SplashDismissRunnable releases a splash that is still held
        // and calls its callback with false.
        BooleanUtils.createMainHandler().postDelayed(new SplashDismissRunnable(splashState), 2000L);
        // super.onCreate runs only after the splash screen has been installed and its exit
        // listener set.
        ReactActivity.callSuperOnCreate(this.savedState, reactActivity);
        Window window = reactActivity.getWindow();

        // The decor work is posted to the decor view's message queue, so it runs after the current
        // onCreate pass instead of inside it.
        if (window != null) {
            DecorPostRunnable dRunnable = new DecorPostRunnable(reactActivity, window);
            window.getDecorView().post(dRunnable);
        }

        // The launch extras, or null when there is no intent, feed the performance-logger
        // configuration.
        Intent startIntent = reactActivity.getIntent();
        Bundle extras = null;
        if (startIntent != null) {
            extras = startIntent.getExtras();
        }

        long startUptimeMillis = reactActivity.startUptimeMillis;
        EmptyItems emptyItems = EmptyItems.INSTANCE;
        Preconditions2.checkArg(emptyItems, 5);
        Context context = ActiveHostHolder.applicationContext;
        // applicationContext must be set before any activity is created; if it is not, an
        // uninitialized-property error is reported and the code throws.
        if (context == null) {
            Preconditions2.throwUninitializedProperty("applicationContext");
            throw ErrorHelper.createAndThrow();
        }

        Systrace.A02(8192L, "initPerfTracing");
        FileLockRegistry fileLockRegistry = FileLockRegistry.getInstance();
        Preconditions2.checkNotNull(fileLockRegistry);
        PerfLoggerFactory perfLoggerFactory = PerfLoggerFactory.INSTANCE;
        Preconditions2.checkNotNull(context.getPackageName());
        // Built from the context, the launch extras and default options, then configured with the
        // activity's start uptime and the holder's perf tag; the same logger receives the markers
        // at the end.
        QuickPerformanceLogger logger = perfLoggerFactory.build(context, extras, new PerfLoggerOptions(), emptyItems);
        perfLoggerFactory.configure(logger, startUptimeMillis, ActiveHostHolder.perfTag);
        CacheRegistry.entries.clear();
        // Crash-resilience files live in a crash_resilience directory under the external cache dir
        // and are paired with the shared FileLockRegistry in a TempFileHolder.
        File crashResilienceDir = CompatUtils.newFileChild(context.getExternalCacheDir(), "crash_resilience");
        TempFileHolder tempFileHolder = new TempFileHolder(fileLockRegistry, crashResilienceDir);
        // The instance is not kept, so only its constructor's effect matters.
        new CrashResilienceInstaller(context, tempFileHolder);

        // The coverage flag is read from a system property once and then cached.
        Boolean cachedCoverageFlag = E2eFlags.jsCoverageGauntletEnabled;
        boolean coverageEnabled;
        // The system property is read only when E2eFlags holds no cached value, and the result is
        // cached, so a later change to the property only takes effect in a new process.
        if (cachedCoverageFlag == null) {
            coverageEnabled = "true".equals(SystemProps.get("persist.ovr.e2e.js_coverage.gauntlet.enable"));
            E2eFlags.jsCoverageGauntletEnabled = coverageEnabled;
        } else {
            coverageEnabled = cachedCoverageFlag;
        }
        // Coverage setup needs both the property and E2E mode; outside E2E mode it only logs a
        // message.
        if (coverageEnabled) {
            Preconditions2.checkArg(HermesTracerThreadFactory.INSTANCE, 1);
            String message;
            if (!E2eMode.isE2eMode()) {
                message = "Device is not in E2E tests mode!";
                Logger.info("HermesTracer", message);
            } else if (!coverageTracerStarted) {
                coverageTracerStarted = true;
                Logger.infoFormat("HermesTracer", "Initializing HermesTracer for non e2e/perftest/debug builds because: %s",
                        "T153468500: Temporarily enabling for release builds to collect coverage data");
                // A receiver for the start and stop trace actions is registered with a permission
                // on the looper of a dedicated HandlerThread, so its callbacks run off the main
                // thread.
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.facebook.testing.e2e.START_HERMES_COVERAGE_TRACE");
                filter.addAction("com.facebook.testing.e2e.STOP_HERMES_COVERAGE_TRACE");
                CoverageTraceReceiver receiver = new CoverageTraceReceiver(0);
                Looper looper = CompatUtils.startLooper(new HandlerThread("com.facebook.coverage.HermesTracer"));
                String initMessage;
                // When no looper is obtained, the receiver is not registered and only a failure
                // message is logged; the profiler start below is still attempted.
                if (looper != null) {
                    ReceiverRegistrar.register(receiver, context, filter, new Handler(looper),
                            "com.facebook.testing.e2e.METHOD_TRACE_PERMISSION", true);
                    initMessage = "Initialized Hermes Coverage Tracer";
                } else {
                    initMessage = "Failed to initialize Hermes Coverage Tracer because the thread looper is null";
                }
                Logger.info("HermesTracer", initMessage);
                // HermesCodeCoverage.enabled is set only after the native library loads; if
                // loading fails, it stays false and a message is logged.
                if (!HermesCodeCoverage.enabled && E2eMode.isE2eMode()) {
                    if (!HermesCodeCoverage.loadNativeIfNeeded()) {
                        Logger.info("HermesCodeCoverage", "hermes code coverage profiler failed to enable.");
                    } else {
                        HermesCodeCoverage.enabled = true;
                        HermesCodeCoverage.enableNative();
                    }
                }
                Logger.info("HermesTracer", "Started coverage tracing");
                if (HermesCodeCoverage.loadNativeIfNeeded()) {
                    HermesCodeCoverage.enabled = true;
                    HermesCodeCoverage.enableNative();
                } else {
                    message = "Could not start coverage tracing";
                    Logger.info("HermesTracer", message);
                }
            }
        }
        Systrace.A01(8192L);

        // The host is built only while ActiveHostHolder.host is null; once it is set, later
        // creations skip this whole block.
        if (ActiveHostHolder.host == null) {
            Application application = ActiveHostHolder.applicationContext;
            if (application == null) {
                Preconditions2.throwUninitializedProperty("applicationContext");
                throw ErrorHelper.createAndThrow();
            }

            Systrace.A02(8192L, "initReactHost");
            // The start time is taken before any construction and is paired with the end time in
            // the markers below.
            long hostCreateStart = SystemClock.uptimeMillis();
            String bundleName = BooleanUtils.concat("HzOSGalleryBundle.js", ".hbc").toString();
            ConfigProvider config = (ConfigProvider) StringUtils.lookupService(ServiceKeys.CONFIG);
            ReactFeatureFlags.dispatchPointerEvents = true;
            // The C++ feature-flag overrides from the config service are installed once, guarded
            // by ActiveHostHolder.initialized, while dispatchPointerEvents is set on every host
            // build.
            if (!ActiveHostHolder.initialized) {
                ActiveHostHolder.initialized = true;
                Preconditions2.checkArg(config, 1);
                ReactNativeFeatureFlagsCxxInterop.override(new FeatureFlagOverride(config));
            }
            String bundlePath = BooleanUtils.concat("assets://", bundleName).toString();
            Preconditions2.checkArg(bundlePath, 1);
            AssetBundleLoader jSBundleLoader = new AssetBundleLoader(application, bundlePath);

            // The builder's cxxPackages list receives four entries in this order: a ViewTransform,
            // CxxPackagesGetter (which contributes an empty list), and two ViewTransforms wrapped
            // through SwitchRunnable.create.
            ReactHostBuilder hostBuilder = new ReactHostBuilder();
            ViewTransform viewTransform = new ViewTransform(4);
            List cxxPackages = hostBuilder.cxxPackages;
            cxxPackages.add(viewTransform);

            CxxPackagesGetter cxxPackagesGetter = CxxPackagesGetter.INSTANCE;
            Preconditions2.checkArg(cxxPackagesGetter, 0);
            cxxPackages.add(cxxPackagesGetter);
            cxxPackages.add(SwitchRunnable.create(new ViewTransform(5), 4));
            cxxPackages.add(SwitchRunnable.create(new ViewTransform(6), 4));

            // The package list merges the view-manager services, the gallery and stub packages,
            // the injected package and GazeReactPackage.
            List basePackages = ListFactory.listOf(new AppReactPackage[]{(AppReactPackage) Ultralight.A00(ServiceKeys.ULTRALIGHT), new GazeReactPackage(0)});
            ArrayList appPackages = SetFactory.plusList(ListFactory.listOf(new AppReactPackage[]{new GalleryViewManagerPackage(), new ReactPackageStub(0)}), basePackages);
            ArrayList list = SetFactory.plusList(ServiceFactory.create(ServiceKeys.VIEW_MANAGERS), appPackages);
            HermesInstance hermesInstance = new HermesInstance();
            FbBindingsInstaller jSIModuleProvider = new FbBindingsInstaller();

            DefaultReactHostDelegate reactHostDelegate = new DefaultReactHostDelegate(jSBundleLoader, hostBuilder, jSIModuleProvider, hermesInstance, list);
            ComponentFactory componentFactory = new ComponentFactory();
            DefaultComponentsRegistry.register(componentFactory);
            // The host receives the asset loader, the builder, the bindings installer, the Hermes
            // runtime and the package list through the delegate, plus a component factory in which
            // the default components were registered first.
            ReactHostImpl reactHost = new ReactHostImpl(application, reactHostDelegate, componentFactory, true, false);
            MemoryPressureDispatcher pressureRouter = reactHost.memoryPressureRouter;
            MemoryPressureCallback memoryPressureCallback = ActiveHostHolder.memoryListener;
            Preconditions2.checkArg(memoryPressureCallback, 0);
            CopyOnWriteArrayList<MemoryPressureObserver> listeners = pressureRouter.listeners;
            // The memory listener is added only when it is absent, so repeated builds do not
            // register it twice on this router.
            if (!listeners.contains(memoryPressureCallback)) {
                listeners.add(memoryPressureCallback);
            }

            // Stored before the launch and the markers, so the next activity creation finds it and
            // skips this block.
            ActiveHostHolder.host = reactHost;
            CoroutineLauncher.launchTracked(application, CoroutineScopeFactory.newNamedScope("ReactNative", DispatcherDefaults.DEFAULT), 28);
            QuickPerformanceLogger QPLInstance = QuickPerformanceLoggerProvider.getQPLInstance();
            // Markers are written only when a global logger instance exists. Start and end go to
            // two marker ids each, and the end time is taken after construction, so the pair spans
            // the host build.
            if (QPLInstance != null) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                QPLInstance.markerPoint(51707905, 0, "react_host_create_start", hostCreateStart, unit);
                long hostCreateEnd = SystemClock.uptimeMillis();
                QPLInstance.markerPoint(51707905, 0, "react_host_create_end", hostCreateEnd, unit);
                QPLInstance.markerPoint(842465281, 0, "react_host_create_start", hostCreateStart, unit);
                QPLInstance.markerPoint(842465281, 0, "react_host_create_end", hostCreateEnd, unit);
            }

            Systrace.A01(8192L);
        }

        // From here on, the steps run on every creation: layout update, then delegate init inside
        // a Systrace section.
        LayoutUpdater.update(reactActivity);
        HostDelegate hostDelegate = reactActivity.hostDelegate;
        Systrace.A03(new ActivityDelegateInit(hostDelegate), TAG + "Delegate.onCreate::init");
        Intent launchIntent = reactActivity.getIntent();
        // The launch intent is normalized before its data URI is read; the URI is forwarded only
        // when the delegate already has a React context, and otherwise it is not delivered here.
        Preconditions2.checkNotNull(launchIntent);
        ReactActivity.normalizeLaunchIntent(launchIntent);
        Uri data = reactActivity.getIntent().getData();
        if (data != null) {
            ReactContext3 reactContext = hostDelegate.getReactContext();
            if (reactContext != null) {
                ReactContext3.handleIntentData(reactContext, data);
            }
        }

        // A tracked coroutine is launched with the activity as owner, on a new scope using the
        // default dispatcher.
        CoroutineLauncher.launchTracked(reactActivity, CoroutineScopeFactory.newNamedScope("ReactNative", DispatcherDefaults.DEFAULT), 27);
        // Attaches the activity's own global-layout listener to the content view once setup is
        // done.
        reactActivity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(reactActivity.globalLayoutListener);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The activity-creation markers use the start uptime recorded on the activity, not the
        // current time, and each marker is annotated as a panel activity.
        logger.markerPoint(51707905, 0, "activity_create", startUptimeMillis, unit);
        logger.markerAnnotate(51707905, 0, "panel_activity", true);
        logger.markerPoint(842465281, 0, "activity_create", startUptimeMillis, unit);
        logger.markerAnnotate(842465281, 0, "panel_activity", true);
    }
}
