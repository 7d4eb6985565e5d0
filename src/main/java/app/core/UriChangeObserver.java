/*
 * Observes one URI and, on each change, hands the observed and changed URIs to a ChangeUriTask.
 * That task tells the subscribe callback whether the change matched.
 */
package app.core;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.facebook.mobileconfigservice.client.base.MobileConfigBaseClient;

public final class UriChangeObserver extends ContentObserver {
    public final MobileConfigBaseClient owner;
    public final Uri uri;
    public final SubscribeCallback callback;

    public UriChangeObserver(Uri uri, Handler handler, MobileConfigBaseClient owner, SubscribeCallback callback) {
        this.owner = owner;
        this.uri = uri;
        this.callback = callback;
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        MobileConfigBaseClient owner = this.owner;
        super.onChange(selfChange);
        ChangeUriTask thread = new ChangeUriTask(this.uri, uri, owner, this.callback);
        // Every notification starts a new thread, so the comparison and callback run off the
        // handler's thread, and several may run at once.
        new Thread(thread).start();
    }
}
