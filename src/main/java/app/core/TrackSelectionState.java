package app.core;

/**
 * The player's track selection state.
 */
public final class TrackSelectionState {
}
