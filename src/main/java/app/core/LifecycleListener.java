package app.core;

/**
 * The library module's name for a host lifecycle listener; it is LifecycleAware.
 */
public interface LifecycleListener extends LifecycleAware {
}
