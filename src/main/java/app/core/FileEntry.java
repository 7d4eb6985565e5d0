package app.core;

import java.io.File;

/**
 * A file that the crash-resilience registry keeps under its root directory.
 */
public final class FileEntry {
    public final String name;
    public File file;

    public FileEntry(String name) {
        this.name = name;
    }
}
