package app.core;

import com.lorletix.react.library.LibraryModule;

/** Registers the module for app-manager changes (library v2 api); run on the main thread. */
public final class RegisterObserverTask implements Runnable {
    public final ReactContext2 reactContext;
    public final LibraryModule module;

    public RegisterObserverTask(ReactContext2 reactContext, LibraryModule module) {
        this.reactContext = reactContext;
        this.module = module;
    }

    @Override
    public final void run() {
        MainDispatcher2.listeners.add(module.observerKey);
    }
}
