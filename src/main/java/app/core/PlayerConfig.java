package app.core;

/**
 * The configuration a player reports; carried through player events, read by no listener here.
 */
public final class PlayerConfig {
}
