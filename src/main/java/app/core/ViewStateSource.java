package app.core;

/** A source of view state that a ViewStateObserver watches. */
public interface ViewStateSource {
}
