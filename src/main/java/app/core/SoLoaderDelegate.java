package app.core;

/**
 * How native libraries are loaded once the loader is set up.
 */
public interface SoLoaderDelegate {
}
