package app.core;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The process's crash-resilience files. When the root directory changes, every entry moves into it;
 * the lock guards the root and the entries together.
 */
public final class FileLockRegistry {
    public static final FileLockRegistry INSTANCE = new FileLockRegistry();

    public final ReentrantLock lock = new ReentrantLock();
    public final List<FileEntry> entries = new CopyOnWriteArrayList<>();
    public File rootDir;

    public static FileLockRegistry getInstance() {
        return INSTANCE;
    }

    /** Points entry at its file in directory; the index keeps entries of one name apart. */
    public static void relocateEntry(FileEntry entry, File directory, int index) {
        entry.file = new File(directory, index + "_" + entry.name);
    }
}
