package app.core;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches one uri of the apps provider for a module; handler is where changes are delivered. A
 * change fetches the library again for getInitialLibrary: a waiting call gets it, or the next one.
 */
public final class AppsContentObserver extends ContentObserver {
    public final Uri uri;
    public final Handler handler;
    public final ObserverKey key;

    public AppsContentObserver(Uri uri, Handler handler, ObserverKey key) {
        super(handler);
        this.uri = uri;
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        String name = "LibraryModule::fetchInitialLibraryAsync";
        CoroutineLauncher.launch(new AccountPromiseTask(new CoroutineName(name), name, null,
                new CoroutineTask(null, key.module, null, null, 2)), key.module.coroutineContext);
    }
}
