package app.core;

/**
 * Sends native view events to JavaScript.
 */
public interface UiEventDispatcher {
    void dispatchEvent(GenericBase2 event);
}
