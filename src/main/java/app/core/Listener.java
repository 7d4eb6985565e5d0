package app.core;

// A listener of events about values of type T
public interface Listener<T> {
}
