/*
 * Native React package for animation whose hybrid state is created by initHybrid, once the static
 * initializer has loaded the animatedcxxreactpackage library. It keeps the React context, which
 * audioModulePlayOneShot uses to look up the AudioModule native module.
 */
package com.lorletix.react.cxxreactpackage;

import app.core.AudioModuleSpec;
import app.core.AnimatedCxxCompanion;
import app.core.NativeLoader;
import app.core.ReactContext3;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.runtime.cxxreactpackage.CxxReactPackage;

public final class AnimatedCxxReactPackage extends CxxReactPackage {
    public static final AnimatedCxxCompanion Companion = new AnimatedCxxCompanion(0);
    public final ReactContext3 context;

    private final native HybridData initHybrid();

    public AnimatedCxxReactPackage(ReactContext3 reactContext3) {
        // The superclass gets null, and mHybridData is assigned after the context field, so
        // initHybrid runs with the context already stored.
        super((HybridData) null);
        this.context = reactContext3;
        this.mHybridData = initHybrid();
    }

    public final ReactContext3 getContext() {
        return this.context;
    }

    public final void audioModulePlayOneShot(ReadableMap readableMap) {
        // A null result, or a module that is not an AudioModuleSpec, makes the call a no-op.
        NativeModule nativeModule = this.context.getNativeModule("AudioModule");
        AudioModuleSpec audioModule;
        if (nativeModule instanceof AudioModuleSpec) {
            audioModule = (AudioModuleSpec) nativeModule;
        } else {
            audioModule = null;
        }
        if (audioModule != null) {
            audioModule.playOneShot(readableMap);
        }
    }

    public final void enableAnimationFpsListener() {
    }

    public final void disableAnimationFpsListener() {
    }

    static {
        NativeLoader.loadLibrary("animatedcxxreactpackage");
    }
}
