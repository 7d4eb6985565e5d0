// Stand-in for React Native's NativeAnimatedModule: runs JavaScript-declared animations natively.
// It holds the animation driver's nodes; no frame is drawn here.
package com.facebook.react.animated;

import app.core.AppReactContext;
import app.core.ContextHolder;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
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

    /** JavaScript declares an animated node: its tag and its configuration (type, value, ...). */
    @ReactMethod
    public void createAnimatedNode(double tag, ReadableMap config) {
        nodesManager.animatedNodes.put((int) tag, config);
    }

    public AnimatedNodesManager getNodesManager() {
        return nodesManager;
    }
}
