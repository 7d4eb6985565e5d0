package app.core;

/**
 * Releases a drawable's image later on the main thread, unless it is taken back first.
 */
public final class DeferredRelease implements Runnable {
    public final DrawableDelegate drawable;

    public DeferredRelease(DrawableDelegate drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        MainHandlers.queue.remove(this);
        drawable.state.source = null;
        drawable.invalidateSelf();
    }
}
