// Stand-in for React Native's ReactInstance: the running instance of one React host. There is no
// JavaScript runtime; it keeps the packages the app gave the host and creates their native
// modules and view managers by registered name, once each. React Native's own modules (device events,
// appearance, image loader, animation, AsyncStorage) are created with it, as its core package would.
package com.facebook.react.runtime;

import app.core.AppReactPackage;
import app.core.ContextHolder;
import app.core.StorageDatabaseSupplier;
import app.core.ViewManagerProvider;

import com.facebook.catalyst.modules.storage.AsyncStorageModule;
import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.CxxCallbackImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.modules.appearance.AppearanceModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.image.ImageLoaderModule;
import com.facebook.react.uimanager.ViewManager;

import core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReactInstance {
    public final AppContext reactContext;
    private final List<? extends AppReactPackage> packages;
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final Map<String, ViewManager<?, ?>> viewManagers = new HashMap<>();
    private boolean listedModulesCreated;

    public ReactInstance(AppContext reactContext, List<? extends AppReactPackage> packages) {
        this.reactContext = reactContext;
        this.packages = packages;
        // React Native's own modules, as its core package registers them.
        modules.put("DeviceEventManager", new DeviceEventManagerModule(reactContext));
        modules.put("Appearance", new AppearanceModule(reactContext));
        modules.put("ImageLoader", new ImageLoaderModule(reactContext));
        modules.put("NativeAnimatedModule", new NativeAnimatedModule(reactContext));
        modules.put("AsyncStorage", new AsyncStorageModule(new StorageDatabaseSupplier(reactContext)));
        reactContext.reactInstance = this;
        // Modules that ask for eager initialization are created with the instance.
        for (AppReactPackage reactPackage : packages) {
            ReactModuleInfoProvider infos = reactPackage.getReactModuleInfoProvider();
            if (infos != null) {
                for (ReactModuleInfo info : infos.getReactModuleInfos().values()) {
                    if (info.needsEagerInit) {
                        getNativeModule(info.name);
                    }
                }
            }
        }
    }

    /** The module of that name, created on first use; null when no package has one. */
    public synchronized NativeModule getNativeModule(String name) {
        NativeModule module = modules.get(name);
        if (module != null) {
            return module;
        }
        for (AppReactPackage reactPackage : packages) {
            ReactModuleInfoProvider infos = reactPackage.getReactModuleInfoProvider();
            if (infos != null && infos.getReactModuleInfos().containsKey(name)) {
                module = reactPackage.getModule(name, reactContext);
                if (module != null) {
                    return register(name, module);
                }
            }
        }
        if (!listedModulesCreated) {
            // Packages that list their modules create them all at once; one that creates its modules
            // only by name (getModule) refuses the list.
            listedModulesCreated = true;
            for (AppReactPackage reactPackage : packages) {
                if (reactPackage.getReactModuleInfoProvider() == null) {
                    List<NativeModule> listedModules;
                    try {
                        listedModules = reactPackage.createNativeModules();
                    } catch (UnsupportedOperationException byNameOnly) {
                        continue;
                    }
                    for (NativeModule listed : listedModules) {
                        if (!modules.containsKey(listed.getName())) {
                            register(listed.getName(), listed);
                        }
                    }
                }
            }
            return modules.get(name);
        }
        return null;
    }

    /**
     * Keeps a new module. Its own events (a turbo module's emitter) are kept with the device
     * events, named "Module:event".
     */
    private NativeModule register(String name, NativeModule module) {
        modules.put(name, module);
        if (module instanceof ContextHolder) {
            DeviceEventManagerModule events = (DeviceEventManagerModule) modules.get("DeviceEventManager");
            ((ContextHolder) module).callback = new CxxCallbackImpl(
                    args -> events.emit(name + ":" + args[0], args.length > 1 ? args[1] : null));
        }
        return module;
    }

    /** The module of the class, found by the class's ReactModule name. */
    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        ReactModule annotation = moduleClass.getAnnotation(ReactModule.class);
        if (annotation != null) {
            return moduleClass.cast(getNativeModule(annotation.name()));
        }
        synchronized (this) {
            for (NativeModule module : modules.values()) {
                if (moduleClass.isInstance(module)) {
                    return moduleClass.cast(module);
                }
            }
        }
        return null;
    }

    /** The view manager registered under the name, created on first use; null when none is. */
    public synchronized ViewManager<?, ?> getViewManager(String name) {
        ViewManager<?, ?> manager = viewManagers.get(name);
        if (manager != null) {
            return manager;
        }
        for (AppReactPackage reactPackage : packages) {
            if (reactPackage instanceof ViewManagerProvider) {
                manager = ((ViewManagerProvider) reactPackage).createViewManager(reactContext, name);
                if (manager != null) {
                    viewManagers.put(name, manager);
                    return manager;
                }
            }
        }
        for (AppReactPackage reactPackage : packages) {
            if (reactPackage instanceof ViewManagerProvider) {
                continue;
            }
            for (ViewManager<?, ?> created : reactPackage.createViewManagers(reactContext)) {
                viewManagers.putIfAbsent(created.getName(), created);
            }
        }
        return viewManagers.get(name);
    }

    /** The native modules created so far. */
    public synchronized List<NativeModule> getNativeModules() {
        return new ArrayList<>(modules.values());
    }

    /** Detaches a surface: it keeps no React context. */
    public void stopSurface(ReactSurfaceImpl surface) {
        surface.reactContext = null;
    }

    /** Invalidates every module and view manager created so far. */
    public synchronized void destroy() {
        reactContext.reactInstance = null;
        List<NativeModule> all = new ArrayList<>(modules.values());
        all.addAll(viewManagers.values());
        for (NativeModule module : all) {
            module.invalidate();
        }
        modules.clear();
        viewManagers.clear();
    }
}
