package app.core;

/**
 * A lazily produced sequence of values (Kotlin's Sequence).
 */
public interface ValueSequence<T> extends kotlin.sequences.Sequence<T> {
}
