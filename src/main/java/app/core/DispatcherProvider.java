package app.core;

/** The Default dispatcher under the names the player and image views read it by. */
public final class DispatcherProvider {
    public static final Dispatcher DEFAULT = Dispatchers.Default;
    public static final TaskDispatcher dispatcher = Dispatchers.Default;

    private DispatcherProvider() {}
}
