package app.core;

/**
 * What a player view needs to log its sessions, made when OCHeroUtilsModule has a provider.
 */
public final class PlayerListenerFactory {
    public final ListenerFactory factory;

    public PlayerListenerFactory(PlayerProvider<?> provider) {
        this.factory = new ListenerFactory(provider);
    }
}
