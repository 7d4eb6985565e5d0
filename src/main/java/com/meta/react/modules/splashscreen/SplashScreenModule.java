/*
 * React Native module that lets JavaScript hide or query the native splash screen. Both calls
 * reach the current activity's SplashState through ReactActivity, and only when that activity
 * implements HostCallbacks. Hiding clears keepSplash and tells the state's callback. If no
 * activity exists yet, a SplashDismissTask is scheduled to run once one becomes available.
 */
package com.meta.react.modules.splashscreen;

import app.core.ActivityLookup;
import app.core.BaseModule;
import app.core.HostCallbacks;
import app.core.LogReporter;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.SplashDismissTask;
import app.core.SplashState;
import app.core.UnaryFunction;

import android.app.Activity;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.react.ReactActivity;

@ReactModule(name = "SplashScreen")
public final class SplashScreenModule extends BaseModule implements TurboModule {
  public SplashScreenModule(ReactContext2 context) {
    super(context);
    // Only this constructor checks the context argument; the two padded constructors pass it to
    // the base class unchecked.
    Preconditions2.requireArg(context, 0);
  }

  public SplashScreenModule(ReactContext2 context, int pad) {
    super(context);
  }

  @Override
  public final String getName() {
    return "SplashScreen";
  }

  @ReactMethod
  public final void hideSplashScreen() {
    ReactContext2 context = this.reactContext;
    Preconditions2.requireNonNull(context);
    Activity activity = context.getCurrentActivity();
    // With no activity yet, the dismissal is deferred rather than dropped, and a SplashDismissTask
    // runs it once an activity is available.
    if (activity == null) {
      LogReporter.warn("SplashScreen", "Current activity is null, will wait and dismiss when available");
      context.runOnActivityAvailable(new SplashDismissTask(context, this));
      return;
    }
    // The cast below to ReactActivity relies on this check; other activities are logged as an
    // error and left alone.
    if (!(activity instanceof HostCallbacks)) {
      LogReporter.error("SplashScreen", "Current activity is not a SplashScreenActivity");
      return;
    }
    SplashState lifecycleHelper = ((ReactActivity) (HostCallbacks) activity).lifecycleHelper;
    // The flag is cleared and the callback told false only on the first effective call. Later
    // calls find keepSplash already false and do nothing.
    if (lifecycleHelper.keepSplash) {
      lifecycleHelper.keepSplash = false;
      UnaryFunction callback = lifecycleHelper.callback;
      if (callback != null) {
        callback.invoke(false);
      }
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public final boolean isSplashScreenVisible() {
    // An activity of any other type, or none, is reported as not showing the splash.
    Activity activity = ActivityLookup.activityOf(this);
    if (activity instanceof HostCallbacks) {
      SplashState lifecycleHelper = ((ReactActivity) (HostCallbacks) activity).lifecycleHelper;
      return lifecycleHelper.keepSplash;
    }
    return false;
  }

  public SplashScreenModule(ReactContext2 context, int pad, int marker) {
    super(context);
  }
}
