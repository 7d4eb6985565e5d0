package app.core;

/**
 * Describes a drawable to be made later.
 */
public interface DrawableSpec {
}
