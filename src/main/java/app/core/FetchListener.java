package app.core;

/** Base of config fetch subscribers. */
public abstract class FetchListener implements ConfigCallback {
    public final int kind;

    public FetchListener(int kind) {
        this.kind = kind;
    }
}
