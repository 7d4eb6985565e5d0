// Stand-in for the system library's apps provider (authority com.lorletix.library): keeps its
// rows in memory. "apps" lists every row, "apps/<package>" one row; update and delete take
// "package_name=?" with the package as argument; call() answers "refresh" and
// "fetch_entitlements" (arg: comma-separated package names) through the "receiver" extra.
package com.lorletix.libraryservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;

public final class AppsProvider extends ContentProvider {
    public static final String[] COLUMNS = {"package_name", "display_name", "item_id", "icon_url", "status",
            "category", "platform", "grant_reason", "ent_active_state", "latest_version_code",
            "download_size_bytes", "recent_activity_ms", "is_test"};
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ContentValues row : matching(uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : null)) {
            Object[] values = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                values[i] = row.get(COLUMNS[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String packageName = values.getAsString("package_name");
        synchronized (this) {
            rows.removeAll(matching(packageName));
            ContentValues row = new ContentValues();
            for (String column : COLUMNS) {
                row.putNull(column);
            }
            row.putAll(values);
            rows.add(row);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, packageName);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count;
        synchronized (this) {
            List<ContentValues> found = matching(args != null ? args[0] : null);
            for (ContentValues row : found) {
                row.putAll(values);
            }
            count = found.size();
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count;
        synchronized (this) {
            List<ContentValues> found = matching(args != null ? args[0] : null);
            rows.removeAll(found);
            count = found.size();
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ResultReceiver receiver = extras.getParcelable("receiver");
        int code = 1;
        if ("refresh".equals(method)) {
            getContext().getContentResolver().notifyChange(Uri.parse("content://com.lorletix.library/apps"), null);
            code = 0;
        } else if ("fetch_entitlements".equals(method)) {
            code = 0;
            for (String packageName : arg.split(",")) {
                if (matching(packageName.trim()).isEmpty()) {
                    code = 1;
                }
            }
        }
        receiver.send(code, null);
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Rows of the package, or all rows for a null package. */
    private synchronized List<ContentValues> matching(String packageName) {
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            if (packageName == null || packageName.equals(row.getAsString("package_name"))) {
                found.add(row);
            }
        }
        return found;
    }
}
