package app.core;

/**
 * The renderer a player config is bound to.
 */
public final class RendererHandle {
}
