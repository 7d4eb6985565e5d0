package app.core;

/**
 * Finds a native library among the app's libraries.
 */
public final class LibraryResolver {
    public final AppLibraryInfo libraryInfo;

    public LibraryResolver(AppLibraryInfo libraryInfo) {
        this.libraryInfo = libraryInfo;
    }
}
