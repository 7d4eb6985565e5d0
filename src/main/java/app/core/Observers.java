package app.core;

/**
 * Creates the observers a player view puts on its own values.
 */
public final class Observers {
    private Observers() {}

    public static PlayerObserver create(HeroVideoPlayerView player, int kind) {
        return new PlayerObserver(player, kind);
    }
}
