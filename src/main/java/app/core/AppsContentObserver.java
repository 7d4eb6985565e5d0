package app.core;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/** Watches one uri of the apps provider for a module; handler is where changes are delivered. */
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
}
