/*
 * DialogListener that keeps a fixed reference to the DialogState it was built with.
 */
package app.core;

public final class DialogStateListenerA implements DialogListener {

    public final DialogState state;

    public DialogStateListenerA(final DialogState state) {
        this.state = state;
    }
}
