package app.core;

/**
 * Marks the values that a JSON-typed cast (query kind 29) lets through.
 */
public interface JsonValueType {
}
