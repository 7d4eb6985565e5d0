package app.core;

/**
 * The base of the state-holder interfaces.
 */
public interface BaseInterface {
}
