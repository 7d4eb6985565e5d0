package app.core;

/**
 * Marks a class that stands for a function value.
 */
public interface Transformer {
}
