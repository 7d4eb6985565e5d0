package app.core;

import android.view.Window;

/** A window with the config it was bound with. */
public final class WindowBinding {
    public final Window window;
    public final Object config;

    public WindowBinding(Window window, Object config) {
        this.window = window;
        this.config = config;
    }
}
