package app.core;

/**
 * Base of the app's adapters.
 */
public abstract class AdapterBase {
}
