/*
 * ContainerCallback that holds the ContainerOwner it was created for, set once in the constructor.
 */
package app.core;

public final class ContainerListener implements ContainerCallback {

    public final ContainerOwner container;

    public ContainerListener(final ContainerOwner container) {
        this.container = container;
    }
}
