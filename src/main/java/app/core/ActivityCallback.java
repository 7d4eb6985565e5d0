package app.core;

/**
 * A ScopeModule that acts on an activity.
 */
public interface ActivityCallback extends ScopeModule {
}
