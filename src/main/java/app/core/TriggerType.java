package app.core;

/**
 * What triggered a play event.
 */
public enum TriggerType {
    AUTOPLAY, USER;
}
