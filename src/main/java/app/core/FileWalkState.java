package app.core;

import java.io.File;

/**
 * The root of a file tree walk; FileWalker visits it and everything under it.
 */
public final class FileWalkState {
    public final File root;

    public FileWalkState(File root) {
        this.root = root;
    }
}
