// Stand-in for React Native's NativeAnimatedModule: runs JavaScript-declared animations natively.
// It holds the animation driver's nodes; no frame is drawn here.
package com.facebook.react.animated;

import app.core.AppReactContext;
import app.core.ContextHolder;

import com.facebook.react.module.annotations.ReactModule;

import core.AnimatedNodesManager;

@ReactModule(name = "NativeAnimatedModule")
public final class NativeAnimatedModule extends ContextHolder {
    private final AnimatedNodesManager nodesManager = new AnimatedNodesManager();

    public NativeAnimatedModule(AppReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAnimatedModule";
    }

    public AnimatedNodesManager getNodesManager() {
        return nodesManager;
    }
}
