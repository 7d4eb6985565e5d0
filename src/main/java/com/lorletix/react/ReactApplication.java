/*
 * Sets up the application process in two phases. attachBaseContext records this instance as the
 * active host, lowers log levels, initializes the native library loader and trace tags, and, when
 * tracing is enabled, installs a class-load callback. onCreate then launches a coroutine scope,
 * publishes the application context, disables WebView, tries to turn off runtime verification and
 * registers a host configuration if none exists. Most of this state lives in static fields of
 * helper classes, several of which are filled only while still null, so a repeated call keeps the
 * first value. Coverage hooks run last, and only when their class can be loaded.
 */
package com.lorletix.react;

import app.core.ActiveHostHolder;
import app.core.AppClassHolder;
import app.core.AppInitializer;
import app.core.AppLibraryInfo;
import app.core.ApplicationContextWrapper;
import app.core.ApplicationProvider;
import app.core.BaseLoadStrategy;
import app.core.BundledLibrarySource;
import app.core.ClassLoadCallback;
import app.core.ClassTraceConfig;
import app.core.CollectionFactory;
import app.core.CoroutineLauncher;
import app.core.CoroutineScopeFactory;
import app.core.DefaultDispatcher;
import app.core.DefaultHolder;
import app.core.DelegateLastPluginClassLoader;
import app.core.DirectSoLoader;
import app.core.DisplayMetricsUtils;
import app.core.ExceptionWrapper;
import app.core.FallbackSoLoader;
import app.core.HostConfig;
import app.core.HostDefaults;
import app.core.HostRegistry;
import app.core.LibraryResolver;
import app.core.LibrarySource;
import app.core.LogUtil;
import app.core.Logger;
import app.core.NativeLoader;
import app.core.PluginClassLoader;
import app.core.Preconditions2;
import app.core.ProcessNameUtils;
import app.core.ReactHostProvider;
import app.core.SoAbiUtils;
import app.core.SoLoaderDelegate;
import app.core.SoLoaderRegistry;
import app.core.SoLogger;
import app.core.StrategyLoader;
import app.core.StringConcat;
import app.core.StringUtil;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

import com.facebook.common.dextricks.classid.ClassId;
import com.facebook.common.dextricks.verifier.Verifier;
import com.facebook.systrace.Systrace;
import com.facebook.systrace.TraceDirect;
import com.facebook.xplat.fbglog.FbGlog;

import dalvik.system.DelegateLastClassLoader;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReactApplication extends Application implements ReactHostProvider {
  /**
   * Built per instance from the shared default holder with no host defaults, unlike the config
   * that onCreate registers, which also passes HostDefaults.
   */
  public final HostConfig hostConfig;

  public ReactApplication() {
    DefaultHolder defaults = DefaultHolder.INSTANCE;
    Preconditions2.checkArg(defaults, 0);
    hostConfig = new HostConfig(null, defaults);
  }

  /**
   * Reflectively calls a static method taking (Context, String) on cls, passing a fixed package
   * name; a missing method is ignored silently, while any other failure, including an exception
   * thrown inside the target, is logged with the description and swallowed so startup continues.
   */
  public static void invokeCoverageSetup(Context context, Class<?> cls, String methodName, String description) {
    try {
      cls.getMethod(methodName, new Class[]{Context.class, String.class}).invoke(null, new Object[]{context, "com.lorletix.hzosgallery"});
    } catch (NoSuchMethodException exception) {
    } catch (Exception exception) {
      Log.w("CoverageInit", LogUtil.concat3("com.lorletix.hzosgallery", ": Failed to initialize ", description), exception);
    }
  }

  @Override
  public final void attachBaseContext(Context context) {
    Preconditions2.checkArg(context, 0);
    super.attachBaseContext(context);
    // The host and its start time are stored first, so the recorded uptime marks the moment the
    // base context was attached, before the slower setup below.
    ActiveHostHolder.activeHost = this;
    ActiveHostHolder.startUptimeMs = SystemClock.uptimeMillis();
    // Under the Logger class lock, sets the sink's minimum level to 4 and sets the native glog
    // level to 4 once for each registered level target.
    synchronized (Logger.class) {
      Logger.sink.setMinLevel(4);
      for (Object target : Logger.levelTargets) {
        FbGlog.setLogLevel(4);
      }
    }
    AppInitializer.init(this, false, false, false, false);

    try {
      // flags starts at 512 and becomes 520 (512 plus 8) when the ABI check matches; here it only
      // feeds the final log line.
      int flags = 512;
      // A loader that already reports itself initialized is left alone, so a second attach only
      // logs a warning before the trace tags are set.
      if (NativeLoader.isInitialized()) {
        Log.w("SoLoader", "SoLoader already initialized");
      } else {
        Log.w("SoLoader", StringConcat.join("Initializing SoLoader: ", CollectionFactory.newStringBuilder(), 512));
        // Disk writes are allowed during loader setup, and the previous policy is restored in the
        // finally block even when setup throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        try {
          boolean enabled = true;
          String packageName = null;
          BaseBundle metaData = null;
          try {
            packageName = getPackageName();
            // Flag 128 asks for meta-data; a package manager failure is logged and leaves metaData
            // null, which keeps the loader enabled.
            metaData = getPackageManager().getApplicationInfo(packageName, 128).metaData;
          } catch (Exception e) {
            Log.w("SoLoader", LogUtil.concat3("Unexpected issue with package manager (", packageName, ")"), e);
          }
          // Only an explicit false under the enabled key disables loading; a missing key defaults
          // to true.
          if (metaData != null && !metaData.getBoolean("com.facebook.soloader.enabled", true)) {
            enabled = false;
          }
          NativeLoader.enabled = enabled;

          SoLoaderDelegate delegate;
          // When disabled, an empty source array is installed, checked again under the write lock
          // so sources set meanwhile by another thread are kept, and a fallback delegate is used.
          if (!enabled) {
            if (NativeLoader.soSources == null) {
              ReentrantReadWriteLock lock = NativeLoader.sourcesLock;
              lock.writeLock().lock();
              try {
                if (NativeLoader.soSources == null) {
                  NativeLoader.soSources = new LibrarySource[0];
                }
              } finally {
                lock.writeLock().unlock();
              }
            }
            delegate = new FallbackSoLoader(0);
          } else {
            // 1 = regular app, 2 = system app, 3 = updated system app
            int appType = NativeLoader.appType;
            // An unset type (0) is derived from the ApplicationInfo flags: bit 1 (system app)
            // gives 2, and 0x80 (updated system app) on top gives 3, so flags 0x81 yield 3 and
            // flags 0 yield 1; a nonzero type set earlier is kept.
            if (appType == 0) {
              appType = 1;
              int appFlags = getApplicationInfo().flags;
              if ((appFlags & 1) != 0) {
                appType = 2;
                if ((appFlags & 0x80) != 0) {
                  appType = 3;
                }
              }
            }
            NativeLoader.appType = appType;
            if (SoAbiUtils.matchesAppType(this, appType)) {
              flags = 520;
            }
            Context appContext = this;
            // Context, library info, resolver and strategy are set together under the NativeLoader
            // class lock; the application context is preferred, falling back to this instance when
            // it is null.
            synchronized (NativeLoader.class) {
              Context applicationContext = getApplicationContext();
              if (applicationContext == null) {
                LogUtil.logConcat("context.getApplicationContext returned null, holding reference to original context.ApplicationSoSource fallbacks to: ",
                    getApplicationInfo().nativeLibraryDir, "SoLoader");
              } else {
                appContext = applicationContext;
              }
              NativeLoader.applicationContext = appContext;
              NativeLoader.appLibraryInfo = new AppLibraryInfo(appContext);
              ApplicationInfo applicationInfo = appContext.getApplicationInfo();
              String primaryCpuAbi = null;
              try {
                // primaryCpuAbi is a hidden ApplicationInfo field read by reflection; when it
                // cannot be read or is null, the device ABI list is logged instead, and an empty
                // list aborts startup with a runtime error.
                primaryCpuAbi = (String) ApplicationInfo.class.getDeclaredField("primaryCpuAbi").get(applicationInfo);
              } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("SysUtil", "Cannot get primaryCpuAbi", e);
              }
              if (primaryCpuAbi == null) {
                String[] abis = SoAbiUtils.getSupportedAbis();
                Log.w("SysUtil", LogUtil.concat4("Falling back to device supported ABIs: ", Arrays.toString(abis),
                    ", nativeLibraryDir: ", applicationInfo.nativeLibraryDir));
                if (abis.length <= 0) {
                  throw CollectionFactory.runtimeError("No supported ABIs found on this device");
                }
              }
              NativeLoader.libraryResolver = new LibraryResolver(NativeLoader.appLibraryInfo);
              // The load strategy is created only on the first initialization; later calls keep
              // the existing one.
              if (NativeLoader.loadStrategy == null) {
                BaseLoadStrategy baseStrategy = new BaseLoadStrategy(0);
                NativeLoader.loadStrategy = new StrategyLoader(baseStrategy);
              }
            }
            if (NativeLoader.soSources == null) {
              ReentrantReadWriteLock lock = NativeLoader.sourcesLock;
              lock.writeLock().lock();
              try {
                if (NativeLoader.soSources == null) {
                  // Builds a one-element list holding the bundled source and logs each source from
                  // last to first, then publishes the array and increments the version counter
                  // after it.
                  ArrayList list = CollectionFactory.newArrayList();
                  list.add(0, new BundledLibrarySource(0));
                  LibrarySource[] sources = (LibrarySource[]) list.toArray(new LibrarySource[list.size()]);
                  lock.writeLock().lock();
                  lock.writeLock().unlock();
                  for (int i = sources.length - 1; i >= 0; i--) {
                    SoLogger.begin("SoLoader", "_", StringUtil.valueOf(sources[i]));
                    SoLogger.end();
                  }
                  NativeLoader.soSources = sources;
                  NativeLoader.sourcesVersion.getAndIncrement();
                }
              } finally {
                lock.writeLock().unlock();
              }
            }
            delegate = new DirectSoLoader(0);
          }
          // The registry keeps the first delegate ever stored; a later initialization leaves it
          // unchanged.
          synchronized (SoLoaderRegistry.class) {
            if (SoLoaderRegistry.instance == null) {
              SoLoaderRegistry.instance = delegate;
            }
          }
          Log.w("SoLoader", StringConcat.join("SoLoader initialized: ", CollectionFactory.newStringBuilder(), flags));
        } finally {
          StrictMode.setThreadPolicy(policy);
        }
      }
      // Default trace tags
      Systrace.A00 = 274877915140L;
      // The native tracer gets the same tag mask only when its native support reports itself
      // available.
      if (TraceDirect.checkNative()) {
        TraceDirect.nativeSetDefaultTags(274877915140L);
      }
    } catch (Throwable e) {
      // An IOException from the loader setup is rethrown unchecked; anything else passes through.
      if (e instanceof IOException) {
        throw ExceptionWrapper.wrap((IOException) e);
      }
      throw e;
    }

    // The plugin class loader is created once, using the delegate-last variant when the app's own
    // classes come from a DelegateLastClassLoader; a creation failure is logged and leaves it
    // null, so no callback is registered.
    if (ClassTraceConfig.isEnabled()) {
      Logger.log("ClassTracer", "Loading plugin for class load");
      PluginClassLoader plugin;
      synchronized (PluginClassLoader.class) {
        if (PluginClassLoader.instance == null) {
          try {
            ClassLoader classLoader = PluginClassLoader.class.getClassLoader();
            PluginClassLoader.instance = AppClassHolder.class.getClassLoader() instanceof DelegateLastClassLoader
                ? new DelegateLastPluginClassLoader(classLoader) : new PluginClassLoader(classLoader);
          } catch (Exception e) {
            Log.w("PluginClassLoader", "PluginClassLoader.get: failed to create instance", e);
          }
        }
        plugin = PluginClassLoader.instance;
      }
      if (plugin != null) {
        Logger.log("ClassTracer", "Successfully loaded, now registering callback");
        String processName = ProcessNameUtils.getProcessName();
        ClassLoadCallback callback = new ClassLoadCallback(0);
        // Under the plugin's lock, the callback list is replaced copy-on-write: a new list one
        // slot larger is filled from the current one plus the new callback and swapped into the
        // AtomicReference, and native registration happens only when the size becomes 1, that is,
        // for the first callback.
        synchronized (plugin) {
          Boolean pass;
          try {
            // Registration is skipped with a warning when ClassId cannot be loaded or the preload
            // does not succeed.
            Class.forName(ClassId.class.getName());
            pass = DisplayMetricsUtils.preload();
          } catch (ClassNotFoundException cnfe) {
            pass = false;
          }
          if (!pass) {
            Log.w("PluginClassLoader", "PluginClassLoader: forceClassPreload() failed, skipping callback");
          } else {
            AtomicReference callbacks = plugin.callbacks;
            AbstractCollection updated = CollectionFactory.newArrayListWithExpectedSize(((ArrayList) callbacks.get()).size() + 1);
            updated.addAll((Collection) callbacks.get());
            updated.add(callback);
            callbacks.set(updated);
            if (((ArrayList) callbacks.get()).size() == 1) {
              plugin.registerNative(true);
            }
          }
        }
        Logger.log("ClassTracer", StringConcat.startWith("Registered callback for process: ", processName).toString());
      }
    }
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // Starts work on a coroutine scope named ReactNative that runs on the default dispatcher.
    CoroutineLauncher.launch(this, CoroutineScopeFactory.newNamedScope("ReactNative", DefaultDispatcher.INSTANCE), 29);
    // Shared application fields change only when a different application is stored; a null
    // application context selects a wrapper, and an exception while checking falls back to this
    // instance.
    if (!Preconditions2.areEqual(ApplicationProvider.application, this)) {
      ApplicationProvider.application = this;
      ContextWrapper appCtx;
      try {
        appCtx = getApplicationContext() != null ? this : new ApplicationContextWrapper(this);
      } catch (Exception e) {
        appCtx = this;
      }
      ApplicationProvider.applicationContext = appCtx;
    }
    // The platform rejects this call once a WebView has been loaded in the process, so it has to
    // run before any WebView is created.
    WebView.disableWebView();
    // Whether the native verifier library loads is tested once and cached; disabling runtime
    // verification is attempted at most once, only when the library is present, and a failed
    // attempt just logs a warning.
    synchronized (Verifier.class) {
      Boolean hasNativeCode = Verifier.sHasNativeCode;
      if (hasNativeCode == null) {
        boolean loaded;
        try {
          NativeLoader.loadLibrary("verifier");
          loaded = true;
        } catch (Throwable e) {
          loaded = false;
        }
        hasNativeCode = loaded;
        Verifier.sHasNativeCode = hasNativeCode;
      }
      if (!Verifier.sTriedDisableRuntimeVerification && hasNativeCode) {
        boolean disabled = Verifier.sDisabledRuntimeVerification = Verifier.disableRuntimeVerification_9_plus();
        Verifier.sTriedDisableRuntimeVerification = true;
        if (!disabled) {
          Log.w("Verifier", "Could not disable RTV");
        }
      }
    }
    HostRegistry registered;
    // The active registry wins over the fallback; only when both are null is a new HostConfig with
    // both default holders registered.
    synchronized (HostRegistry.LOCK) {
      registered = HostRegistry.active;
      if (registered == null) {
        registered = HostRegistry.fallback;
      }
    }
    if (registered == null) {
      DefaultHolder defaults = DefaultHolder.INSTANCE;
      Preconditions2.checkArg(defaults, 0);
      HostDefaults hostDefaults = HostDefaults.INSTANCE;
      Preconditions2.checkArg(hostDefaults, 0);
      HostRegistry.initialize(this, new HostConfig(hostDefaults, defaults));
    }

    getPackageName();
    // Coverage setup runs only when the coverage class is present.
    Class<?> coverageSetup;
    try {
      coverageSetup = Class.forName("com.facebook.coverage.e2e.CoverageSetup");
    } catch (ClassNotFoundException cnfe) {
      return;
    }
    // Each call handles its own failure, so one coverage hook failing does not stop the next.
    invokeCoverageSetup(this, coverageSetup, "setupCoverage", "Java/Kotlin class coverage");
    invokeCoverageSetup(this, coverageSetup, "setupIrpgoCoverage", "IRPGO C++ function coverage");
    invokeCoverageSetup(this, coverageSetup, "setupCppLineLevelCoverage", "C++ line-level coverage");
  }
}
