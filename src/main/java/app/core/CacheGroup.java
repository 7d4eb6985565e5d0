package app.core;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The network cache: the app state and its two directories, with the executor cache work runs on. */
public final class CacheGroup {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AppStateHolder appState;
    public final File directory;
    public final File secondaryDirectory;

    public CacheGroup(AppStateHolder appState, File directory, File secondaryDirectory) {
        this.appState = appState;
        this.directory = directory;
        this.secondaryDirectory = secondaryDirectory;
    }
}
