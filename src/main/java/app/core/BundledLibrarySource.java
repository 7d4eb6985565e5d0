package app.core;

/**
 * The native libraries that come with the app.
 */
public final class BundledLibrarySource extends LibrarySource {
    public BundledLibrarySource(int unused) {
    }

    @Override
    public String toString() {
        return "BundledLibrarySource";
    }
}
