package app.core;

import com.facebook.react.bridge.NativeModule;

/**
 * Holds one provider of a React Native native module in a final field.
 */
public final class NativeModuleHolder {
    public final ModuleProvider<? extends NativeModule> module;

    public NativeModuleHolder(ModuleProvider module) {
        this.module = module;
    }
}
