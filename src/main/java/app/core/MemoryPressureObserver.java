package app.core;

/**
 * Told when the system asks the app to release memory.
 */
public interface MemoryPressureObserver {
    void handleMemoryPressure(int level);
}
