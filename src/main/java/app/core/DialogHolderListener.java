/*
 * DialogListener that holds the DialogHolder passed to its constructor in a final field.
 */
package app.core;

public final class DialogHolderListener implements DialogListener {

    public final DialogHolder holder;

    public DialogHolderListener(final DialogHolder holder) {
        this.holder = holder;
    }
}
