package app.core;

/**
 * Source that a request is made for.
 */
public interface RequestContext {
}
