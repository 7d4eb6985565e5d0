package app.core;

/**
 * A view that observes its own values.
 */
public interface ObservableHost extends LifecycleOwner {
}
