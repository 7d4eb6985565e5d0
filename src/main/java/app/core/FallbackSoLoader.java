package app.core;

/**
 * Loads native libraries through the system when the loader is turned off.
 */
public final class FallbackSoLoader implements SoLoaderDelegate {
    public FallbackSoLoader(int unused) {
    }
}
