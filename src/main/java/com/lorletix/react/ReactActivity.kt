/*
 * Serves as the base activity for screens that host a React host, forwarding Android lifecycle,
 * input and configuration callbacks to it through hostDelegate.reactHostHolder. Most forwarding
 * callbacks assert the main thread, read reactHost, and do nothing further when it is null.
 * onResume registers this activity as the host's activity, moves the lifecycle state to RESUMED,
 * delivers any deferred permission result and binds the window. onPause undoes these steps.
 * onDestroy schedules the surface stop on background executors and releases the host's activity.
 * onPause and onDestroy also end open performance markers unless the tracing module is
 * initialized.
 */
package com.lorletix.react

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import app.core.ActiveHostHolder
import app.core.ActivityLookup
import app.core.BackgroundTask2
import app.core.CaptureRegistry
import app.core.CompatUtils
import app.core.ContextHolder
import app.core.DefaultHardwareBackBtnHandler
import app.core.DefaultHostDelegate
import app.core.DensityUtil
import app.core.ExperimentFlags
import app.core.HostCallbacks
import app.core.HostDelegate
import app.core.HostTask
import app.core.HostTaskSource
import app.core.LayoutListener
import app.core.LayoutUpdater
import app.core.LifecycleState
import app.core.LogUtils
import app.core.Logger
import app.core.Logger3
import app.core.NoopCallback
import app.core.ObjectFactories
import app.core.PendingIpcClient
import app.core.PermissionResult
import app.core.PrivateIpcClient
import app.core.ReactActivityCreateRunnable2
import app.core.ReactContextAccessor
import app.core.ServiceKeys
import app.core.SplashState
import app.core.StringUtils
import app.core.SurfaceStopTask
import app.core.TaskWrapper
import app.core.ThreadAssertions
import app.core.WindowBinding
import app.core.WindowManagerHolder
import com.facebook.quicklog.QuickPerformanceLoggerProvider
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.appearance.AppearanceModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.systrace.Systrace
import com.meta.react.modules.comettracing.CometTracingUtilityModule
import java.util.concurrent.Executor

abstract class ReactActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler, HostCallbacks {
  /**
   * onDestroy disconnects and clears both IPC clients.
   */
  var hostState: PrivateIpcClient<*>? = null
  var pendingHostState: PendingIpcClient? = null
  /**
   * Captured when the instance is constructed, before onCreate runs.
   */
  @JvmField val startUptimeMillis: Long = SystemClock.uptimeMillis()
  /**
   * onDestroy clears its callback.
   */
  @JvmField val lifecycleHelper: SplashState = SplashState(this)
  /**
   * onDestroy removes this listener from the content view's ViewTreeObserver.
   */
  @JvmField val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = LayoutListener(this)
  /**
   * Every forwarding callback reaches the React host through this delegate's reactHostHolder.
   */
  @JvmField val hostDelegate: HostDelegate = DefaultHostDelegate(this, this)

  /**
   * This is final with an empty body, so subclasses cannot attach behavior to this callback.
   */
  final override fun AAB() {}

  final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost
    if (ipMgr != null) {
      // The host receives the holder's activity, not necessarily this instance.
      ipMgr.onActivityResult(holder.hostActivity, requestCode, resultCode, data)
    }
  }

  /**
   * super.onBackPressed is never called, so the default back behavior never runs, even when no
   * host, instance or event module exists. The press is only emitted to JavaScript as
   * hardwareBackPress.
   */
  final override fun onBackPressed() {
    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost ?: return
    val eventSource = CaptureRegistry.eventSource
    val instance = ipMgr.reactInstance ?: return
    val annotation = DeviceEventManagerModule::class.java.getAnnotation(ReactModule::class.java)
    // The event module is looked up by the name in its @ReactModule annotation. A missing
    // annotation or module ends the method silently.
    val module = (if (annotation != null) instance.getNativeModule(annotation.name) else null) as ContextHolder? ?: return
    val reactContext = module.getReactContextIfActive()
    val writableMap = CompatUtils.newWritableMap()
    writableMap.putDouble(
      "timeStamp", System.nanoTime().toDouble() / 1e6
    )
    if (reactContext != null) {
      reactContext.emitDeviceEvent("hardwareBackPress", writableMap)
    }
  }

  final override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost ?: return
    val activity = holder.hostActivity
    val reactContext = ReactContextAccessor.getReactContext(ipMgr)
    if (reactContext != null) {
      if (ExperimentFlags.accessor.enableFontScaleChangesUpdatingLayout()) {
        // The scale is sampled before and after updateLayout, and surfaces are re-laid out only
        // when it changed.
        val oldFontScale = DensityUtil.fontScale(1f, Float.NaN)
        LayoutUpdater.updateLayout(reactContext)
        val newFontScale = DensityUtil.fontScale(1f, Float.NaN)
        if (oldFontScale != newFontScale) {
          // The lock matches the one onDestroy holds when removing a surface, so iteration never
          // sees a concurrent removal. Views already collected through their weak reference are
          // skipped.
          synchronized(ipMgr.attachedSurfaces) {
            val itr = ipMgr.attachedSurfaces.iterator()
            while (itr.hasNext()) {
              val surface = itr.next()
              val view = surface.viewRef.get()
              if (view != null) {
                view.requestLayout()
              }
            }
          }
        }
      }

      // The appearance module is notified on every configuration change, whether or not the
      // font-scale flag is on.
      val module = reactContext.getNativeModule(AppearanceModule::class.java)
      if (module != null) {
        val module1 = module
        module1.onConfigurationChanged(activity)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val runnable = ReactActivityCreateRunnable2(savedInstanceState, this)
    // This does not call super.onCreate directly. That call lives only in superOnCreate, which
    // only callSuperOnCreate invokes.
    Systrace.A03(runnable, "ReactActivity.onCreate")
  }

  final override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean =
    false

  override fun onDestroy() {
    hostState?.disconnect()
    hostState = null

    pendingHostState?.disconnect()
    pendingHostState = null

    lifecycleHelper.callback = null

    val rootView = findViewById<View>(android.R.id.content)
    // Teardown order: IPC clients, then the layout listener, then the surface stop, then releasing
    // the host's activity, then the performance markers. super.onDestroy runs last.
    rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    ThreadAssertions.assertMainThread()
    val reactSurface = holder.surfaceBinding
    if (reactSurface != null) {
      val ipMgr = reactSurface.hostRef.get()
      if (ipMgr == null) {
        val executor: Executor = HostTask.MAIN_EXECUTOR
        val error = CompatUtils.newIllegalStateMessage(
          "Trying to call ReactSurface.stop(), but no ReactHost is attached.")
        // With the host reference already gone, only an error is recorded on a new task source,
        // and no stop is scheduled.
        HostTaskSource<Any>().setError(error)
      } else {
        val binding = reactSurface.handlerBinding
        val callerName = LogUtils.wrapValue("stopSurface(surfaceId = ", ')', binding.surfaceId)
        ipMgr.stateTracker.record(callerName, "Schedule")
        ipMgr.stateTracker.record(
          LogUtils.wrapValue("detachSurface(surfaceId = ", ')', binding.surfaceId),
          null as String?
        )
        synchronized(ipMgr.attachedSurfaces) {
          // The surface leaves attachedSurfaces at once, before the asynchronous stop runs.
          ipMgr.attachedSurfaces.remove(reactSurface)
        }
        val bgExecutor = ipMgr.bgExecutor

        val stopTask = SurfaceStopTask(ipMgr, reactSurface, callerName, 1)
        val instanceTask = ipMgr.createReactInstanceTaskRef.get()
        val stopContinuation = BackgroundTask2(ipMgr, stopTask, callerName, 1)
        val wrapped = TaskWrapper(stopContinuation, 3)
        // The stop runs on the host's background executor only after the instance-creation task
        // completes. The trailing NoopCallback ends the chain.
        instanceTask.then(wrapped, bgExecutor).then(NoopCallback, HostTask.CONTINUATION_EXECUTOR)
      }
    }
    // The binding is cleared even when no host was attached.
    holder.surfaceBinding = null
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost
    if (ipMgr != null) {
      val activity = holder.hostActivity
      ipMgr.stateTracker.record("onHostDestroy(activity)", null as String?)
      // The comparison is by identity. When another activity has since registered with the host,
      // its registration and lifecycle state stay untouched.
      if (ipMgr.activity.get() === activity) {
        val reactContext = ReactContextAccessor.getReactContext(ipMgr)

        ipMgr.reactLifecycleStateManager.reset(reactContext)
        ipMgr.activity.set(null)

        val observer = ipMgr.frameTimingsObserver
        observer?.setCurrentWindow(null)
      }
    }

    val qplInstance = QuickPerformanceLoggerProvider.getQPLInstance()
    val reactContext = delegate.getReactContext()
    val cometTracingUtilityModule = reactContext?.getNativeModule(CometTracingUtilityModule::class.java)
    val module = cometTracingUtilityModule
    // Markers are ended only when the tracing module is missing or not yet initialized.
    if (qplInstance != null && (module == null || !module.initialized)) {
        qplInstance.markerAnnotate(51707905, "cancel_reason", "app closed")
        qplInstance.markerAnnotate(842465281, "cancelType", "app_closed")
        qplInstance.endAllMarkers(630.toShort(), true)
    }
    super.onDestroy()
  }

  final override fun onNewIntent(intent: Intent) {
    // The intent is normalized in place before the host or the superclass sees it.
    normalizeLaunchIntent(intent)
    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost
    if (ipMgr != null) {
      ipMgr.onNewIntent(intent)
    } else {
      super.onNewIntent(intent)
    }
  }

  final override fun onPause() {
    super.onPause()
    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost
    if (ipMgr != null) {
      val activity = holder.hostActivity
      ipMgr.stateTracker.record("onHostPause(activity)", null as String?)
      val activityFromRef = ipMgr.activity.get()
      // A different registered activity throws an AssertionError unless the experiment flag skips
      // it. In that case a warning is logged instead.
      if (activityFromRef != null && activity !== activityFromRef) {
        val description = LogUtils.concatFour(
          "Pausing an activity that is not the current activity, this is incorrect! Current activity: ",
          StringUtils.describe(activityFromRef),
          " Paused activity: ",
          StringUtils.describe(activity)
        )
        if (!ExperimentFlags.accessor.skipActivityIdentityAssertionOnHostPause()) {
          throw ObjectFactories.newAssertionErrorWithDetail(description)
        }
        Logger3.warn("ReactHost", "onHostPause(activity)", description)
      }
      // Cleared so the host stops routing back presses to this activity while it is paused.
      ipMgr.defaultHardwareBackBtnHandler = null
      val lifecycleManager = ipMgr.reactLifecycleStateManager
      val reactContext = ReactContextAccessor.getReactContext(ipMgr)
      if (reactContext != null) {
        // Brings the context to the paused state from whichever state it is in
        when (lifecycleManager.state.ordinal) {
          // For ordinal 0, the context is first resumed with the host's registered activity and
          // then paused. Ordinals other than 0 and 2 run neither call, and BEFORE_RESUME is set in
          // every case.
          0 -> {
            val events = lifecycleManager.events
            events.record("ReactContext.onHostResume()", null as String?)
            reactContext.onHostResume(activityFromRef)

            events.record("ReactContext.onHostPause()", null as String?)
            reactContext.onHostPause()
          }

          2 -> {
            lifecycleManager.events.record("ReactContext.onHostPause()", null as String?)
            reactContext.onHostPause()
          }
        }
      }
      lifecycleManager.state = LifecycleState.BEFORE_RESUME
    }

    val windowHolder = StringUtils.getService(ServiceKeys.WINDOW_MANAGER) as WindowManagerHolder
    val window = getWindow()
    val binding = windowHolder.binding
    // The binding is cleared only when it belongs to this activity's window, so another activity's
    // binding survives.
    if (binding != null && binding.window == window) {
      windowHolder.binding = null
    }

    val qplInstance = QuickPerformanceLoggerProvider.getQPLInstance()
    val reactContext = delegate.getReactContext()
    val cometTracingUtilityModule = reactContext?.getNativeModule(CometTracingUtilityModule::class.java)
    val module = cometTracingUtilityModule
    if (qplInstance != null && (module == null || !module.initialized)) {
        qplInstance.markerAnnotate(51707905, "cancel_reason", "app backgrounded")
        qplInstance.markerAnnotate(842465281, "cancelType", "app_backgrounded")
        qplInstance.endAllMarkers(630.toShort(), true)
    }
  }

  final override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<String>, grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    val delegate = hostDelegate
    val res = PermissionResult(delegate, grantResults, permissions)
    if (delegate !is DefaultHostDelegate) {
      val activity = delegate.activity
      ActivityLookup.assertNotNull(activity)
      activity.application
    }
    val activeHost = ActiveHostHolder.activeHost
    val state: LifecycleState
    // A missing active host counts as BEFORE_CREATE, which defers the result.
    if (activeHost != null) {
      state = activeHost.reactLifecycleStateManager.state
    } else {
      state = LifecycleState.BEFORE_CREATE
    }
    // Defer the result until the host has resumed
    if (state != LifecycleState.RESUMED) {
      // A later result overwrites an earlier deferred one; only the last is kept.
      delegate.permissionCallback = res
    } else {
      res.invoke(*CompatUtils.emptyObjectArray())
    }
  }

  final override fun onResume() {
    super.onResume()
    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    val lifecycleActivity = holder.hostActivity
    // This check throws before any host state changes.
    if (lifecycleActivity !is DefaultHardwareBackBtnHandler) {
      throw ClassCastException(
        LogUtils.concatWithValue("Host Activity `",
          StringUtils.describe(lifecycleActivity),
          "` does not implement DefaultHardwareBackBtnHandler"))
    }
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost
    if (ipMgr != null) {
      ipMgr.defaultHardwareBackBtnHandler = lifecycleActivity
      ipMgr.stateTracker.record("onHostResume(activity)", null as String?)
      ipMgr.activity.set(lifecycleActivity)
      // The live activity is set, and a weak reference to it is stored as the last used one.
      ipMgr.lastUsedActivityRef.set(ObjectFactories.newWeakReference(lifecycleActivity))
      val frameTimingsObserver = ipMgr.frameTimingsObserver
      if (frameTimingsObserver != null) {
        frameTimingsObserver.setCurrentWindow(lifecycleActivity.window)
      }
      val lifecycleManager = ipMgr.reactLifecycleStateManager
      val reactContext = ReactContextAccessor.getReactContext(ipMgr)
      val state = lifecycleManager.state
      val lifecycleState = LifecycleState.RESUMED
      // The context is resumed only on a transition into RESUMED. The state becomes RESUMED even
      // when the context is still null.
      if (state != lifecycleState) {
        if (reactContext != null) {
          lifecycleManager.events.record("ReactContext.onHostResume()", null as String?)
          reactContext.onHostResume(lifecycleActivity)
        }
        lifecycleManager.state = lifecycleState
      }
    }
    val callback = delegate.permissionCallback
    if (callback != null) {
      // The deferred permission result runs after the host is resumed and is then cleared, so it
      // fires once.
      callback.invoke(*CompatUtils.emptyObjectArray())
      delegate.permissionCallback = null
    }

    val windowHolder = StringUtils.getService(ServiceKeys.WINDOW_MANAGER) as WindowManagerHolder
    val window = getWindow()
    val config = windowHolder.config
    if (config != null) {
      // A window binding is created only when a config is available.
      windowHolder.binding = WindowBinding(window, config)
    }
  }

  final override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The saved bundle carries no view hierarchy state, so Android does not restore views from it
    // on recreation.
    outState.remove("android:viewHierarchyState")
  }

  final override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    val delegate = hostDelegate
    val holder = delegate.reactHostHolder
    ThreadAssertions.assertMainThread()
    val ipMgr = holder.reactHost
    if (ipMgr != null) {
      ipMgr.onWindowFocusChange(hasFocus)
    }
  }

  private fun superOnCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  companion object {
    // Turns cold-start launch intents that carry a "uri" extra into VIEW intents
    @JvmStatic
    fun normalizeLaunchIntent(intent: Intent) {
      val uri = intent.extras?.getString("uri")
      val mainWithUri = intent.action == Intent.ACTION_MAIN && uri != null
      val missingAction = intent.action == null && !(intent.data != null && uri == null)
      if (mainWithUri || missingAction) {
        if (mainWithUri) Logger.info("ReactActivity", "Forcing MAIN intent to be a VIEW intent on cold start")
        if (missingAction) Logger.info("ReactActivity", "Setting action and data from URI manually on cold start")
        intent.setAction("android.intent.action.VIEW")
        if (uri != null) {
          intent.setData(Uri.parse(uri))
        }
      }
    }

    // Lets the traced onCreate section call through to the superclass implementation
    @JvmStatic
    fun callSuperOnCreate(savedInstanceState: Bundle?, activity: ReactActivity) {
      activity.superOnCreate(savedInstanceState)
    }
  }
}
