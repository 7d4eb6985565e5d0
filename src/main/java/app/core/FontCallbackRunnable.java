/*
 * Runnable holding a FontCallbackTarget reference; its run method has an empty body, so executing
 * it changes no state.
 */
package app.core;

public final class FontCallbackRunnable implements Runnable {

    public static final String __redex_internal_original_name = "ResourcesCompat$FontCallback$$ExternalSyntheticLambda1";
    public final FontCallbackTarget callback;

    public FontCallbackRunnable(FontCallbackTarget callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
    }
}
