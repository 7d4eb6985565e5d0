package app.core;

/**
 * Gives the session logger the position of the player it logs.
 */
public final class PlayerTimeSource {
    public final PlayerBridge bridge;

    public PlayerTimeSource(PlayerBridge bridge) {
        this.bridge = bridge;
    }
}
