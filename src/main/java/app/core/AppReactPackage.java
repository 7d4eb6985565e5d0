package app.core;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import core.AppContext;

import java.util.Collections;
import java.util.List;

/**
 * A package of native modules and view managers handed to the React host. A package either lists
 * its modules (getNativeModules) or creates them by name (getModule, listed by
 * getReactModuleInfoProvider).
 */
public interface AppReactPackage {
    default List<NativeModule> createNativeModules() {
        return getNativeModules();
    }

    default List<NativeModule> getNativeModules() {
        return Collections.emptyList();
    }

    /** The module registered under the name, or null when this package has none of that name. */
    default NativeModule getModule(String name, AppContext reactContext) {
        return null;
    }

    /** The names of the modules getModule creates, or null when the package lists its modules. */
    default ReactModuleInfoProvider getReactModuleInfoProvider() {
        return null;
    }

    default List<ViewManager<?, ?>> createViewManagers(ReactContext2 reactContext) {
        return Collections.emptyList();
    }

    default List<ViewManager<?, ?>> createViewManagers(ReactAppContext reactContext) {
        return createViewManagers((ReactContext2) reactContext);
    }
}
