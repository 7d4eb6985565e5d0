package app.core;

/** The app's current state, as AppGlobals holds it. */
public final class AppState {
}
