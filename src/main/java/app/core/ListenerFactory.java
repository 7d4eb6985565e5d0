package app.core;

/**
 * Makes the player library's session listeners from the module's provider.
 */
public final class ListenerFactory {
    public final PlayerProvider<?> provider;

    public ListenerFactory(PlayerProvider<?> provider) {
        this.provider = provider;
    }
}
