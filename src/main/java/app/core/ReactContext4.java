package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * The themed context of one surface: views of that surface are created with it. It reaches the
 * instance through the application context it was made from.
 */
public class ReactContext4 extends ThemedContext {
    public final ReactContext3 reactApplicationContext;
    public final int surfaceId;

    public ReactContext4(ReactContext3 reactApplicationContext, Context base, int surfaceId) {
        super(base);
        this.reactApplicationContext = reactApplicationContext;
        this.surfaceId = surfaceId;
        this.reactInstance = reactApplicationContext.reactInstance;
    }

    /** The surface's views follow the host through the application context. */
    @Override
    public void addLifecycleListener(LifecycleAware listener) {
        reactApplicationContext.addLifecycleListener(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleAware listener) {
        reactApplicationContext.removeLifecycleListener(listener);
    }

    @Override
    public Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
