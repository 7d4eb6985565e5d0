package core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.LocalMediaModule;

import org.json.JSONObject;

/**
 * Resolves what a content URI's provider tells of it, as JSON: name, size and MIME type; null
 * when the provider knows no such item.
 */
public final class QueryContentUriTask implements Runnable {
    public final Promise promise;
    public final LocalMediaModule module;
    public final String contentUri;

    public QueryContentUriTask(Promise promise, LocalMediaModule module, String contentUri) {
        this.promise = promise;
        this.module = module;
        this.contentUri = contentUri;
    }

    @Override
    public final void run() {
        Uri uri = Uri.parse(contentUri);
        try (Cursor cursor = module.mediaManager.context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                promise.resolve(null);
                return;
            }
            JSONObject item = new JSONObject();
            item.put("uri", contentUri);
            item.put("name", cursor.getString(0));
            item.put("size", cursor.getLong(1));
            item.put("mimeType", module.mediaManager.context.getContentResolver().getType(uri));
            promise.resolve(item.toString());
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
