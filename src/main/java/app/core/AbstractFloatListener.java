/*
 * Base FloatListener that stores its ListenerOwner and ignores every onValue call unless a
 * subclass overrides it.
 */
package app.core;

public abstract class AbstractFloatListener implements FloatListener {

    public final ListenerOwner owner;

    public AbstractFloatListener(final ListenerOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onValue(int index, float value) {

    }
}
