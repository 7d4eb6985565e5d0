package app.core;

import com.facebook.react.bridge.NativeModule;

import kotlin.jvm.functions.Function1;

/**
 * Creates a view manager of a package by calling its registered factory with the context.
 */
public final class ViewManagerFactory implements ModuleProvider<NativeModule> {
    public final ReactContext2 reactContext;
    public final Function1 factory;
    // 1 for GalleryViewManagerPackage's factories, 2 for ModuleMapProviderA's.
    public final int kind;

    public ViewManagerFactory(ReactContext2 reactContext, Function1 factory, int kind) {
        this.reactContext = reactContext;
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public final NativeModule get() {
        return (NativeModule) factory.invoke(reactContext);
    }
}
