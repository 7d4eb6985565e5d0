package app.core;

import java.util.Map;

/**
 * Base of the app's native modules: a module built with the React application context.
 */
public abstract class BaseModule extends ModuleCallbackHolder {
    public BaseModule(AppReactContext reactContext) {
        super(reactContext);
    }

    /** The React application context the module was built with (Kotlin's appContext). */
    public final core.AppContext getAppContext() {
        return ActivityLookup.getReactContext(this);
    }

    /** Constants exported to JavaScript once; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
