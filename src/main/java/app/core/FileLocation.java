package app.core;

/** A named directory under the app's cache directory. */
public final class FileLocation {
    public final String name;

    public FileLocation(String name) {
        this.name = name;
    }
}
