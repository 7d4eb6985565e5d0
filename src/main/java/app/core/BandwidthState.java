package app.core;

/**
 * The player's bandwidth estimate state.
 */
public final class BandwidthState {
}
