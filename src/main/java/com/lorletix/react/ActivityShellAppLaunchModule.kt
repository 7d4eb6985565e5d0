/*
 * Exposes React Native methods that start other apps, activities and a bug-report receiver. The
 * three launchApp variants all end in launchShellApp. That method builds a LAUNCH intent aimed at
 * the shell package, routes it through ComponentResolver, then runs a restriction check.
 * startActivity and launchThirdPartyAppWithParams build an explicit-component intent in
 * buildLaunchIntent and pass it to a launcher taken from ConfigRegistry. Each public method first
 * records a performance marker through logCall, which requires appContext to be set. The module
 * keeps no mutable state of its own between calls.
 */
package com.lorletix.react

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import app.core.ActivityLookup
import app.core.BaseModule
import app.core.BooleanUtils
import app.core.BundleBuilder
import app.core.ComponentResolver
import app.core.ConfigRegistry
import app.core.FeatureFlags
import app.core.LatestPreferences
import app.core.LogUtils
import app.core.NoOpRunnable
import app.core.PanelSourceHelper
import app.core.PerfMarkerLogger
import app.core.PreferencesBooleanSource
import app.core.ReactContext2
import app.core.RestrictedAppLauncher
import app.core.ServiceKeys
import app.core.SingletonSupplier
import app.core.StringUtils2
import app.core.UriParser
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import java.util.UUID

@ReactModule(name = "ShellAppLaunchModule")
class ActivityShellAppLaunchModule(context: ReactContext2) : BaseModule(context), TurboModule {

  /**
   * Both secondary constructors discard their extra Int arguments and behave exactly like the
   * primary one.
   */
  constructor(context: ReactContext2, ignoredArg: Int) : this(context)

  constructor(context: ReactContext2, ignoredArg: Int, ignoredExtra: Int) : this(context)

  override fun getName(): String = "ShellAppLaunchModule"

  @ReactMethod
  fun launchApp(intentData: String, uri: String?) {
    logCall("launchApp")
    // With launchId and target null, the intent gets no UUID extra and no source-panel extras.
    launchShellApp(intentData, uri, null, null)
  }

  @ReactMethod
  fun launchAppWithId(intentData: String, uri: String?, launchId: String?) {
    logCall("launchAppWithId")
    launchShellApp(intentData, uri, launchId, null)
  }

  @ReactMethod
  fun launchAppWithParams(map: ReadableMap) {
    logCall("launchAppWithParams")
    val params = map.toHashMap()
    // route wins over componentName whenever route is present at all. For example, {"route": 5,
    // "componentName": "x"} gives null, because 5 is not a String, and launchShellApp then logs
    // and returns.
    val intentData = (params["route"] ?: params["componentName"]) as? String
    val uri = params["uri"] as? String
    val launchId = params["launchId"] as? String
    val target = params["target"] as? String
    launchShellApp(intentData, uri, launchId, target)
  }

  @ReactMethod
  fun launchThirdPartyAppWithParams(componentName: String, map: ReadableMap?) {
    logCall("launchThirdPartyAppWithParams")
    val uri: String? = map?.getString("data")
    // The target and uri keys, together with the map's own values, form the extras map for
    // buildLaunchIntent. A target key there therefore also adds source-panel extras, while "data"
    // becomes the intent's data URI.
    val launchParams = BundleBuilder.of("target", map?.getString("target"), "uri", map?.getString("uri"))
    val intent: Intent = buildLaunchIntent(launchParams, componentName, uri)
    val launcher = ConfigRegistry.instance().thirdPartyLauncher()
    launcher.launch(ActivityLookup.getReactContext(this), intent)
  }

  @ReactMethod
  fun startActivity(componentName: String, dataUri: String?, map: ReadableMap?) {
    logCall("startActivity")
    val intent = buildLaunchIntent(map, componentName, dataUri)
    val referrer = intent.getStringExtra("android.intent.extra.REFERRER")
    if (referrer != null) {
      // The String referrer extra is overwritten under the same key with a parsed Uri, so the
      // receiver reads a Uri, not a String.
      intent.putExtra("android.intent.extra.REFERRER", UriParser.parse(referrer))
    }
    val launcher = ConfigRegistry.instance().activityLauncher()
    launcher.launch(ActivityLookup.getReactContext(this), intent)
  }

  @ReactMethod
  fun startBugReporter(uri: String?) {
    logCall("startBugReporter")
    val intent = Intent().apply {
      action = "com.lorletix.action.BUG_REPORT"
      BooleanUtils.setComponentNames(this, "com.lorletix.vrshell", "com.lorletix.vrshell.BugReportBroadcastReceiver")
      if (uri != null) putExtra("uri", uri)
    }
    val launcher = ConfigRegistry.instance().activityLauncher()
    // This uses launchReporter rather than launch, and sends to an explicit receiver component.
    launcher.launchReporter(ActivityLookup.getReactContext(this), intent)
  }

  private fun logCall(method: String) {
    // The !! throws when the module has no application context. Because every bridge method calls
    // this first, such a call fails before any intent is built.
    PerfMarkerLogger.logMarker(appContext!!, "ShellAppLaunchModule", method)
  }

  private fun buildLaunchIntent(map: ReadableMap?, componentName: String, dataUri: String?): Intent {
    val intent = Intent()
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // unflattenFromString returns null for a string without '/', which leaves the intent with no
    // component.
    intent.setComponent(ComponentName.unflattenFromString(componentName))

    if (dataUri != null) {
      intent.setData(UriParser.parse(dataUri))
    }

    if (map != null) {
      for ((key, value) in map.toHashMap()) {
        // Only String values become extras. Booleans and numbers are skipped here but still reach
        // the key checks below. For example, {"target": "l", "newInstance": true} gives the extra
        // target="l", source-panel extras, and MULTIPLE_TASK|NEW_TASK flags.
        if (value is String) {
          intent.putExtra(key, value)
        }
        // The target key's presence alone adds the panel extras, whatever its value's type.
        if ("target" == key) {
          val activity = ActivityLookup.getActivity(this)
          if (activity != null) {
            PanelSourceHelper.putSourcePanelExtras(activity, intent)
          }
        }
        // setFlags replaces the flags, so NEW_TASK has to be repeated.
        if ("newInstance" == key && value == true) {
          intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
      }
    }
    return intent
  }

  // Launches a VR Shell app specified by the given intent data.
  private fun launchShellApp(intentData: String?, uri: String?, launchId: String?, target: String?) {
    // A null intentData can arrive only from launchAppWithParams.
    if (intentData == null) {
      Log.e("ShellAppLaunchModule", "Unable to launch app because 'intentData' is null")
      return
    }

    // Camera launches go through the task bar when the navigator is enabled
    if (StringUtils2.contains(intentData, "com.lorletix.metacam", false)) {
      val context = appContext
      // navSupported stays null when the read throws, or when the cast to Boolean fails. In that
      // case the camera request falls through to the normal shell launch.
      var navSupported: Boolean? = null
      try {
        ActivityLookup.assertNotNullWithMessage("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context)
        val flags = FeatureFlags.isEnabled(78)
        navSupported = if (flags) {
          LatestPreferences(context).readBoolean("navigator_enabled").second as Boolean?
        } else {
          PreferencesBooleanSource().readBoolean("navigator_enabled").second as Boolean?
        }
      } catch (e: Exception) {
        Log.w("ShellAppLaunchModule", "Failed to read navigator_enabled preference", e)
      }
      if (navSupported == true) {
        val intentNavigator = Intent("com.lorletix.panelapp.activetaskbar.ACTION_OPEN_CAMERA")
        intentNavigator.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BooleanUtils.setComponentNames(intentNavigator, "com.lorletix.systemux", "com.lorletix.panelapp.activetaskbar.ActiveTaskBarActivity")
        val launcher = ConfigRegistry.instance().activityLauncher()
        ActivityLookup.assertNotNullWithMessage("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context)
        launcher.launch(context, intentNavigator)
        // Returning here keeps the camera request from also being sent as a shell launch.
        return
      }
    }

    val intent = Intent("com.lorletix.vrshell.intent.action.LAUNCH")
    intent.setPackage("com.lorletix.vrshell")
    intent.putExtra("intent_data", intentData)

    if (launchId != null) {
      // UUID.fromString throws IllegalArgumentException for a malformed id. Nothing here catches
      // it, so the launch stops before routing.
      intent.putExtra("launchId", UUID.fromString(launchId))
    }

    if (uri != null) {
      intent.putExtra("uri", uri)
    }

    if (target != null) {
      intent.putExtra("target", target)
      val activity = ActivityLookup.getActivity(this)
      if (activity != null) {
        PanelSourceHelper.putSourcePanelExtras(activity, intent)
      }
    }

    val context = appContext
    val currentActivity = ActivityLookup.getCurrentActivity(context)
    // intent_pkg holds the current activity's class name, or the app's package name when no
    // activity is current.
    val activityName = currentActivity?.componentName?.className ?: run {
      ActivityLookup.assertNotNullWithMessage("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context)
      context.packageName
    }
    intent.putExtra("intent_pkg", activityName)

    val resolver = ComponentResolver.resolverFor("com.lorletix.vrshell")
    ActivityLookup.assertNotNullWithMessage("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context)
    // Routing happens before the restriction check. An exception from the check is only logged, so
    // it does not undo the route.
    resolver.route(context, intent)

    try {
      val restrictedAppLauncher = SingletonSupplier.createValue(ServiceKeys.RESTRICTED_APP_LAUNCHER) as RestrictedAppLauncher
      ActivityLookup.assertNotNullWithMessage("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", context)
      restrictedAppLauncher.launchWithRestrictionCheck(null, context, null, NoOpRunnable.INSTANCE, intentData, uri)
    } catch (e: Exception) {
      LogUtils.logErrorWithDetail("Failed to run restriction check for ", intentData, "ShellAppLaunchModule", e)
    }
  }
}
