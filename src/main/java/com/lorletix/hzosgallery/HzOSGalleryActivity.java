/*
 * Sets up the gallery activity: it holds the splash, clears a restored deep link, and initializes
 * the access token cache and config. It then acts on three config flags. One flag launches a save
 * task for the launch URI. One schedules and runs, or unschedules, deletion work. One records the
 * open time, enqueues a one-time incremental scrub sync and registers syncScope as a receiver.
 * onCreate ends by launching the token-wait coroutine. onDestroy unregisters syncScope only if
 * registration succeeded, and onTrimMemory clears the callback registries.
 */
package com.lorletix.hzosgallery;

import app.core.AccessTokenCache;
import app.core.ActivityCallback;
import app.core.ActivityErrorHandler;
import app.core.ActivityScope;
import app.core.ActivityScopeFactory;
import app.core.AlwaysTruePredicate;
import app.core.AppConstants;
import app.core.CallbackRegistry;
import app.core.CommonHelpers;
import app.core.ConfigInitializer;
import app.core.ConfigProvider;
import app.core.ConfigRegistry;
import app.core.CoroutineContexts;
import app.core.CoroutineLauncher;
import app.core.DeletionScheduler;
import app.core.DispatcherHolder;
import app.core.DispatcherRef;
import app.core.EnforcementScope;
import app.core.EnforcementPolicy;
import app.core.ExceptionHandlerKey;
import app.core.Function1;
import app.core.IoContext;
import app.core.LocalReporter;
import app.core.LoggingExceptionHandler;
import app.core.MergedContext;
import app.core.Pair2;
import app.core.PreferredNameSaveTask;
import app.core.ReceiverRegistrar;
import app.core.RegistryHolder;
import app.core.ReportingEnforcementGroupA;
import app.core.SplashState;
import app.core.UuidScopedRequest;
import app.core.WorkEnqueuer;
import app.core.WorkManagerHost;
import app.core.WorkerClass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lorletix.hzosgallery.scrubbing.GalleryScrubSyncWorker;
import com.lorletix.react.ReactActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.CoroutineExceptionHandler;

public final class HzOSGalleryActivity extends ReactActivity {
    /**
     * Set only after ReceiverRegistrar.register returns, so onDestroy unregisters only a receiver
     * that was actually registered.
     */
    public boolean receiverRegistered;
    public final ActivityCallback errorHandler = new ActivityErrorHandler(this);
    /**
     * Built in the constructor with errorHandler as its only callback. The same object is
     * registered in onCreate and unregistered in onDestroy.
     */
    public final ReportingEnforcementGroupA syncScope;

    public HzOSGalleryActivity() {
        super();
        ActivityCallback[] callbacks = new ActivityCallback[1];
        callbacks[0] = errorHandler;
        ActivityCallback[] callbacksCopy = Arrays.copyOf(callbacks, 1);
        ReportingEnforcementGroupA receiver = new ReportingEnforcementGroupA(callbacksCopy);
        EnforcementPolicy policy = ReportingEnforcementGroupA.delegatingEnforcement;
        LocalReporter reporter = ReportingEnforcementGroupA.reporter;
        Integer mode = AppConstants.SECONDARY;
        // The scope pairs the shared delegating policy and reporter with the SECONDARY mode.
        receiver.scope = new EnforcementScope(policy, reporter, mode);
        syncScope = receiver;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        SplashState splashState = lifecycleHelper;
        // Only the change from false to true invokes the callback, so a second onCreate with the
        // splash already kept does not notify again.
        if (!splashState.keepSplash) {
            splashState.keepSplash = true;
            Function1 callback = splashState.callback;
            if (callback != null) {
                callback.invoke(true);
            }
        }
        // A restored activity must not relaunch the original deep link
        if (bundle != null) {
            // Cleared before super.onCreate and before the launch-URI step below. That step
            // therefore finds neither the data nor the uri extra and does not launch the save
            // task.
            getIntent().setData(null);
            getIntent().removeExtra("uri");
        }
        super.onCreate(bundle);
        AccessTokenCache.ensureInitialized();
        ConfigInitializer configInitializer = ConfigInitializer.INSTANCE;
        // init runs before each flag read, and a null provider counts every flag as off.
        configInitializer.init(this);
        ConfigProvider launchProvider = ConfigInitializer.provider;
        launchUri: {
            if (launchProvider != null
                    && launchProvider.isEnabled("vr_capture_media_sharing_2026:enable_native_launch_options")) {
                Intent intent = getIntent();
                Uri data;
                String uriString;
                // The URI comes from the intent data, or else from the uri string extra. With
                // neither, the save task is not launched.
                if (intent == null || (data = intent.getData()) == null || (uriString = data.toString()) == null) {
                    Intent fallbackIntent = getIntent();
                    if (fallbackIntent == null) {
                        break launchUri;
                    }
                    uriString = fallbackIntent.getStringExtra("uri");
                    if (uriString == null) {
                        break launchUri;
                    }
                }
                ActivityScope scope = ActivityScopeFactory.create(this);
                DispatcherRef dispatcher = DispatcherHolder.DISPATCHER;
                IoContext ioContext = IoContext.INSTANCE;
                // The task gets the activity and the URI string and runs on the activity scope in
                // the IO context.
                PreferredNameSaveTask task = new PreferredNameSaveTask(this, uriString, null, 0);
                CoroutineLauncher.launch(AppConstants.PRIMARY, ioContext, task, scope);
            }
        }
        configInitializer.init(this);
        ConfigProvider deleteProvider = ConfigInitializer.provider;
        boolean crossPlatformEnabled = deleteProvider != null
                ? deleteProvider.isEnabled("vr_capture_media_sharing_2026:enable_cross_platform_delete_worker")
                : false;
        DeletionScheduler scheduler = DeletionScheduler.INSTANCE;
        Context applicationContext = getApplicationContext();
        // With the flag on, the work is scheduled and also run once at launch, both tagged
        // app_launch. With the flag off or no provider, unschedule is called instead.
        if (crossPlatformEnabled) {
            scheduler.schedule(applicationContext, "app_launch");
            scheduler.runNow(CommonHelpers.contextOf(this), "app_launch");
        } else {
            scheduler.unschedule(applicationContext, "app_launch");
        }
        configInitializer.init(this);
        ConfigProvider scrubProvider = ConfigInitializer.provider;
        if (scrubProvider != null && scrubProvider.isEnabled("vr_capture_media_sharing_2026:enable_gallery_scrubbing")) {
            // Stores the open time in milliseconds under gallery_scrubbing_prefs.
            getSharedPreferences("gallery_scrubbing_prefs", 0).edit()
                    .putLong("last_gallery_open_timestamp", System.currentTimeMillis()).apply();
            configInitializer.init(this);
            ConfigProvider scheduleProvider = ConfigInitializer.provider;
            if (scheduleProvider != null
                    ? scheduleProvider.isEnabled("vr_capture_media_sharing_2026:enable_gallery_scrubbing")
                    : false) {
                try {
                    // A one-time request with sync_type incremental is enqueued under the unique
                    // name gallery_scrub_sync_one_time with the SECONDARY policy. Scheduling
                    // errors are logged and do not stop onCreate.
                    UuidScopedRequest request = Pair2.buildWorkRequest(new WorkerClass(GalleryScrubSyncWorker.class),
                            new Pair2[]{Pair2.of("sync_type", "incremental")});
                    WorkManagerHost workManager = WorkManagerHost.get(this);
                    Integer policy = AppConstants.SECONDARY;
                    List requests = Collections.singletonList(request);
                    new WorkEnqueuer(workManager, policy, "gallery_scrub_sync_one_time", requests).enqueue();
                } catch (Exception ex) {
                    Log.e("GalleryWorkScheduler", "Failed to schedule one-time scrub sync work", ex);
                }
            }
            try {
                // If registration throws, receiverRegistered stays false and onDestroy skips
                // unregistering.
                ConfigRegistry.maybeInit();
                ReceiverRegistrar.register(this, syncScope);
                receiverRegistered = true;
            } catch (Exception ex) {
                Log.w("HzOSGalleryActivity", "Failed to register sync completed receiver", ex);
            }
        }
        ActivityScope activityScope = ActivityScopeFactory.create(this);
        DispatcherRef dispatcher = DispatcherHolder.DISPATCHER;
        ExceptionHandlerKey handlerKey = CoroutineExceptionHandler.A00;
        // The coroutine context adds a LoggingExceptionHandler to the dispatcher. The token-wait
        // lambda is launched on the activity scope with no parent continuation.
        MergedContext coroutineContext = CoroutineContexts.plus(dispatcher, new LoggingExceptionHandler(handlerKey, 1));
        HzOSGalleryActivity$onCreate$2 waitForToken = new HzOSGalleryActivity$onCreate$2(null);
        CoroutineLauncher.launch(AppConstants.PRIMARY, coroutineContext, waitForToken, activityScope);
    }

    @Override
    public final void onDestroy() {
        if (receiverRegistered) {
            // Cleared before unregistering, so a failed unregister is logged once and never
            // retried.
            receiverRegistered = false;
            try {
                unregisterReceiver(syncScope);
            } catch (Exception ex) {
                Log.w("HzOSGalleryActivity", "Failed to unregister sync completed receiver", ex);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Lower levels only reach super.onTrimMemory.
        if (level >= 10) {
            ConfigInitializer.INSTANCE.init(CommonHelpers.contextOf(this));
            // Config is initialized before the registries are read. Any exception while clearing
            // them is swallowed, so onTrimMemory never throws from this step.
            try {
                // Drops every registered entry from both registries
                CallbackRegistry registry = RegistryHolder.getInstance();
                AlwaysTruePredicate predicate = AlwaysTruePredicate.INSTANCE;
                registry.primary.removeMatching(predicate);
                registry.secondary.removeMatching(predicate);
            } catch (Exception ignored) {}
        }
    }
}
