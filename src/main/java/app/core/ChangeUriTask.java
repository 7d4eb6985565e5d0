/*
 * Turns a content-change notification into a subscribe outcome for one callback. If the changed
 * URI equals the observed one, the callback succeeds. Otherwise a parameter name is taken from the
 * changed URI's path and passed to onFailure.
 */
package app.core;

import android.net.Uri;

import com.facebook.mobileconfigservice.client.base.MobileConfigBaseClient;

public final class ChangeUriTask implements Runnable {
    public static final String __redex_internal_original_name = "MobileConfigBaseClient$3";
    public final MobileConfigBaseClient owner;
    public final Uri uri;
    public final Uri newUri;
    public final SubscribeCallback callback;

    public ChangeUriTask(Uri uri, Uri newUri, MobileConfigBaseClient owner, SubscribeCallback callback) {
        this.owner = owner;
        this.uri = uri;
        this.newUri = newUri;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Uri observerUri = this.uri;
        Uri newUri = this.newUri;
        // The observed URI must not be null, because equals is called on it. A null changed URI
        // reaches the "null_uri" branch instead.
        if (observerUri.equals(newUri)) {
            this.callback.onSuccess();
            return;
        }
        String paramName;
        if (newUri == null) {
            paramName = "null_uri";
        } else {
            String path = newUri.getPath();
            if (path == null) {
                paramName = "null_path";
            } else {
                // A leading slash makes parts[0] empty, so parts[1] is the first segment. For
                // example, "/foo/bar" gives "foo", and "/dynamic_error/x/y" gives "y" from
                // parts[3]. The path needs enough segments for the index used.
                String[] parts = path.split("/");
                paramName = parts[1];
                if (paramName.equals("dynamic_error")) {
                    paramName = parts[3];
                }
            }
        }
        this.callback.onFailure(paramName);
    }
}
