package app.core;

// Options of a warmup request; none are set by this app
public final class WarmupOptions {
    public WarmupOptions(int flags) {
    }
}
