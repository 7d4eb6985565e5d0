package app.core;

/**
 * The native state of one view, shared with the renderer.
 */
public interface StateWrapper {}
