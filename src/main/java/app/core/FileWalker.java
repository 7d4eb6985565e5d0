package app.core;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a file tree bottom-up: a directory's entries come before the directory itself, so each
 * file can be deleted as it is visited. A directory that cannot be listed is visited alone.
 */
public final class FileWalker implements Iterator<File> {
    private final ArrayDeque<File> pending = new ArrayDeque<>();
    private final ArrayDeque<File> order = new ArrayDeque<>();

    public FileWalker(FileWalkState state) {
        pending.push(state.root);
        // Every file is pushed after its directory, so popping gives children first.
        while (!pending.isEmpty()) {
            File file = pending.pop();
            order.push(file);
            File[] children = file.isDirectory() ? file.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    pending.push(child);
                }
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !order.isEmpty();
    }

    @Override
    public File next() {
        if (order.isEmpty()) {
            throw new NoSuchElementException();
        }
        return order.pop();
    }
}
