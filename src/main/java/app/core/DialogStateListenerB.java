/*
 * DialogListener that stores the DialogState given at construction in a final field.
 */
package app.core;

public final class DialogStateListenerB implements DialogListener {

    public final DialogState state;

    public DialogStateListenerB(final DialogState state) {
        this.state = state;
    }
}
