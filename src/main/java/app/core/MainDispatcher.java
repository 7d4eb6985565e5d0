package app.core;

/** The Main dispatcher (the main Looper) under the name the static bindings read it by. */
public final class MainDispatcher {
    public static final LaunchMode INSTANCE = Dispatchers.Main;

    private MainDispatcher() {
    }
}
