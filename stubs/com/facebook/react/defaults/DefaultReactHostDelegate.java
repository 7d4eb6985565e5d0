// Stand-in for React Native's DefaultReactHostDelegate: what a React host is built from - the
// bundle, the JavaScript runtime and the app's packages. It keeps them; nothing is loaded.
package com.facebook.react.defaults;

import app.core.AppReactPackage;

import com.facebook.react.runtime.hermes.HermesInstance;

import java.util.List;

public final class DefaultReactHostDelegate {
    public final Object jsBundleLoader;
    public final Object hostBuilder;
    public final Object bindingsInstaller;
    public final HermesInstance jsRuntimeFactory;
    public final List<? extends AppReactPackage> reactPackages;

    public DefaultReactHostDelegate(Object jsBundleLoader, Object hostBuilder, Object bindingsInstaller,
            HermesInstance jsRuntimeFactory, List<? extends AppReactPackage> reactPackages) {
        this.jsBundleLoader = jsBundleLoader;
        this.hostBuilder = hostBuilder;
        this.bindingsInstaller = bindingsInstaller;
        this.jsRuntimeFactory = jsRuntimeFactory;
        this.reactPackages = reactPackages;
    }
}
