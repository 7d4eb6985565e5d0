package app.core;

/**
 * Another name of StateWrapper.
 */
public interface ViewStateWrapper extends StateWrapper {
}
