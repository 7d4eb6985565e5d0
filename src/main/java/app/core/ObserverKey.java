package app.core;

import com.lorletix.react.library.LibraryModule;

/** Keys one module's content observers in AppsRepository.observers. */
public final class ObserverKey {
    public final LibraryModule module;

    public ObserverKey(LibraryModule module) {
        this.module = module;
    }
}
