// Stand-in for React Native's ReactSurfaceImpl: one screen of React views in an activity. With no
// JavaScript to render it, starting it gives the themed context its views are created with.
package com.facebook.react.runtime;

import android.content.Context;
import android.view.View;

import app.core.ReactContext4;

import java.util.concurrent.atomic.AtomicReference;

public final class ReactSurfaceImpl {
    /** The surface's id and the name of its JavaScript component. */
    public static final class SurfaceHandlerBinding {
        public final int surfaceId;
        public final String moduleName;

        public SurfaceHandlerBinding(int surfaceId, String moduleName) {
            this.surfaceId = surfaceId;
            this.moduleName = moduleName;
        }
    }

    private static int nextSurfaceId = 1;

    public final AtomicReference<ReactHostImpl> hostRef = new AtomicReference<>();
    public final AtomicReference<View> viewRef = new AtomicReference<>();
    public final SurfaceHandlerBinding handlerBinding;
    public final Context context;
    public volatile ReactContext4 reactContext;

    public ReactSurfaceImpl(Context context, String moduleName) {
        synchronized (ReactSurfaceImpl.class) {
            this.handlerBinding = new SurfaceHandlerBinding(nextSurfaceId++, moduleName);
        }
        this.context = context;
    }

    /** Starts the host's instance and attaches this surface to it. */
    public ReactContext4 start(ReactHostImpl host) {
        hostRef.set(host);
        ReactInstance instance = host.start();
        reactContext = new ReactContext4(instance.reactContext, context, handlerBinding.surfaceId);
        synchronized (host.attachedSurfaces) {
            host.attachedSurfaces.add(this);
        }
        return reactContext;
    }
}
