package app.core;

/**
 * Loads native libraries through the loader's sources.
 */
public final class DirectSoLoader implements SoLoaderDelegate {
    public DirectSoLoader(int unused) {
    }
}
