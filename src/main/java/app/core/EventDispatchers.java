package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.facebook.react.fabric.FabricUIManager;

/**
 * Finds the renderer, its event dispatcher and the surface id for a context, view or view manager.
 */
public final class EventDispatchers {
    private EventDispatchers() {}

    /** The React context a view was created with, or null. */
    public static ReactContext3 getContext(View view) {
        Context context = view.getContext();
        while (!(context instanceof ReactContext3) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof ReactContext3 ? (ReactContext3) context : null;
    }

    public static FabricUIManager getFabricUIManager(ReactContext3 context) {
        ReactContext3 applicationContext = context instanceof ReactContext4
                ? ((ReactContext4) context).reactApplicationContext : context;
        return applicationContext.fabricUIManager;
    }

    public static SurfaceEventDispatcher getEventDispatcher(ReactContext3 context) {
        return getFabricUIManager(context).mEventDispatcher;
    }

    public static SurfaceEventDispatcher getDispatcher(ReactContext3 context) {
        return getEventDispatcher(context);
    }

    public static SurfaceEventDispatcher dispatcherOf(ReactContext3 context) {
        return getEventDispatcher(context);
    }

    /** The dispatcher of the context that a view manager or module was created with. */
    public static SurfaceEventDispatcher dispatcherFor(ContextHolder holder) {
        return getEventDispatcher(holder.reactContext);
    }

    /** The surface of a themed context; -1 for any other context. */
    public static int getSurfaceId(Context context) {
        return context instanceof ReactContext4 ? ((ReactContext4) context).surfaceId : -1;
    }

    public static int getSurfaceId(View view) {
        return getSurfaceId(getContext(view));
    }

    public static int surfaceIdOf(Context context) {
        return getSurfaceId(context);
    }

    public static int surfaceIdOf(ContextHolder holder) {
        return getSurfaceId(holder.reactContext);
    }
}
