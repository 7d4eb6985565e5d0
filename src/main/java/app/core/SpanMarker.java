package app.core;

/**
 * Marks the app's own text spans.
 */
public interface SpanMarker {
}
