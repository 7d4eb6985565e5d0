package app.core;

/**
 * What a performance listener says about itself; nothing is read from it yet.
 */
public final class ListenerMetadata {
}
