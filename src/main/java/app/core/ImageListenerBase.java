package app.core;

/**
 * Base of the image listeners; flags are the listener's options.
 */
public abstract class ImageListenerBase {
    public final int flags;

    protected ImageListenerBase(int flags) {
        this.flags = flags;
    }
}
