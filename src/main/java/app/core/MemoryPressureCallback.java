package app.core;

/**
 * The process's memory listener on the React host: from TRIM_MEMORY_RUNNING_LOW (10) up it drops the
 * cached entries.
 */
public final class MemoryPressureCallback implements MemoryPressureObserver {
    @Override
    public void handleMemoryPressure(int level) {
        if (level >= 10) {
            CacheRegistry.entries.clear();
        }
    }
}
