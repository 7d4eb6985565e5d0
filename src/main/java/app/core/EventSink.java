/*
 * Callback contract with three parameterless events that every implementer must handle.
 */
package app.core;

public interface EventSink {

    void onEventA();

    void onEventB();

    void onEventC();
}
