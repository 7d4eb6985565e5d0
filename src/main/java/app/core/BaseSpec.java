package app.core;

/**
 * Base of the app's spec values.
 */
public abstract class BaseSpec {
}
