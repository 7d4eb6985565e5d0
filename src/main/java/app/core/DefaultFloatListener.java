/*
 * Passes its owner to the base class and also keeps it in its own same-named field.
 */
package app.core;

public class DefaultFloatListener extends AbstractFloatListener {

    public final ListenerOwner owner;

    public DefaultFloatListener(final ListenerOwner owner) {
        super(owner);
        this.owner = owner;
    }
}
