package app.core;

/**
 * Another name of the native-module base, under which a module's event callback is read.
 */
public abstract class ModuleCallbackHolder extends core.ContextHolder {
    public ModuleCallbackHolder(AppReactContext reactContext) {
        super(reactContext);
    }
}
