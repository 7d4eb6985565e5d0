package app.core;

/** Watches the view state of its source. */
public final class ViewStateObserver {
    public final ViewStateSource source;

    public ViewStateObserver(ViewStateSource source) {
        this.source = source;
    }
}
