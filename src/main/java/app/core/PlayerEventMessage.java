package app.core;

/**
 * Work the player view hands to the player's thread, such as releasing a surface texture.
 */
public final class PlayerEventMessage {
    public final Runnable runnable;

    public PlayerEventMessage(Runnable runnable) {
        this.runnable = runnable;
    }
}
