package app.core;

/**
 * A class of the app's own dex, whose class loader tells how the app's classes are loaded.
 */
public final class AppClassHolder {
    private AppClassHolder() {
    }
}
