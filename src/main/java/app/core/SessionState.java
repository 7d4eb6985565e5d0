package app.core;

/**
 * The state of one analytics session: the player session it belongs to.
 */
public final class SessionState {
    public final PlayerSession session;

    public SessionState(PlayerSession session) {
        this.session = session;
    }
}
