package app.core;

/**
 * Supplies a module when it is first needed.
 */
public interface ModuleProvider<T> {
    T get();
}
