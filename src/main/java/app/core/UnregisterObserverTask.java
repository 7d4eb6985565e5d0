package app.core;

import com.lorletix.react.library.LibraryModule;

/** Unregisters the module from app-manager changes (library v2 api); run on the main thread. */
public final class UnregisterObserverTask implements Runnable {
    public final ReactContext2 reactContext;
    public final LibraryModule module;

    public UnregisterObserverTask(ReactContext2 reactContext, LibraryModule module) {
        this.reactContext = reactContext;
        this.module = module;
    }

    @Override
    public final void run() {
        MainDispatcher2.listeners.remove(module.observerKey);
    }
}
