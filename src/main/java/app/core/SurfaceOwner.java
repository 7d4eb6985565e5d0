package app.core;

/**
 * What a surface target is attached to.
 */
public interface SurfaceOwner {
}
