package app.core;

/**
 * Owner of observers on observable values; removing an owner's observers drops them all.
 */
public interface LifecycleOwner {
}
