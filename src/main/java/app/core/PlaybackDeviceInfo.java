package app.core;

/**
 * A device a player reports a format on; carried through player events, read by no listener here.
 */
public final class PlaybackDeviceInfo {
}
