package app.core;

/**
 * Marks the activity that handles the back presses JavaScript does not consume.
 */
public interface DefaultHardwareBackBtnHandler {
}
