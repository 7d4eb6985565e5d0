package app.core;

/** The window config and the window it is bound to now, shared through ServiceKeys.WINDOW_MANAGER. */
public final class WindowManagerHolder {
    public WindowBinding binding;
    public Object config;
}
