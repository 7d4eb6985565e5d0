package app.core;

/**
 * A place native libraries are loaded from.
 */
public abstract class LibrarySource {
}
