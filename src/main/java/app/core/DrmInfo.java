package app.core;

/**
 * DRM details a player reports; carried through player events, read by no listener here.
 */
public final class DrmInfo {
}
