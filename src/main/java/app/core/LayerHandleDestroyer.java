/*
 * Runnable that calls DialogTransition.destroy on the transition captured at construction, so
 * destruction can be posted to a handler or executor and happen later.
 */
package app.core;

public final class LayerHandleDestroyer implements Runnable {
    public static final String __redex_internal_original_name = "OCMultiLayerContainer$OCLayerHandle$destroy$1";
    public final DialogTransition transition;

    public LayerHandleDestroyer(DialogTransition dialogTransition) {
        this.transition = dialogTransition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogTransition.destroy(this.transition);
    }
}
