/*
 * ActionListener that keeps a final reference to the ActionHost given to its constructor.
 */
package app.core;

public final class ActionHostListener implements ActionListener {

    public final ActionHost host;

    public ActionHostListener(final ActionHost host) {
        this.host = host;
    }
}
