package app.core;

/**
 * The loader delegate of the process; the first one registered stays.
 */
public final class SoLoaderRegistry {
    public static SoLoaderDelegate instance;

    private SoLoaderRegistry() {
    }
}
