// Stand-in for the config service's content provider (authority com.facebook.mobileconfigservice.provider):
// answers the client's multiple-config queries from the values the service last pushed to this app
// (what DeviceConfigClientReceiver stored in StorageCache).
package com.facebook.mobileconfig.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.core.ConfigProvider;
import app.core.StorageCache;

import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;

public final class ConfigServiceProvider extends ContentProvider {
    public static final String[] COLUMNS = {"name", "type", "value", "param_name", "from_cache", "getter_name", "source",
            "logging_id", "sessionless", "server_timestamp"};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Each projection entry is a param name, or "name:value" with the client's local value; the
     * entry is echoed back as the getter name. Params the service does not hold give no row.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        StorageInternalRepresentation stored = StorageCache.read(getContext());
        if (stored == null || projection == null) {
            return cursor;
        }
        for (String entry : projection) {
            StorageParam param = find(stored, entry);
            if (param == null || param.mValue == null || ConfigProvider.SCHEMA_DEFAULT_MARKER.equals(param.mValue)) {
                continue;
            }
            int source = param.mMobileConfigValueSource != null ? param.mMobileConfigValueSource.getSource() : 0;
            cursor.addRow(new Object[] {param.mName, typeOf(param.mValue), param.mValue, param.mName, "true", entry, source,
                    param.mLoggingId, param.mIsSessionless, param.mServerEvalTimestamp});
        }
        return cursor;
    }

    /** The stored param whose name is the entry, or the entry up to a ':' that starts the value. */
    private static StorageParam find(StorageInternalRepresentation stored, String entry) {
        StorageParam best = null;
        for (StorageParam param : stored.Params) {
            if (entry.equals(param.mName)) {
                return param;
            }
            if (entry.startsWith(param.mName + ":") && (best == null || param.mName.length() > best.mName.length())) {
                best = param;
            }
        }
        return best;
    }

    /** Type codes of the client: 1 boolean, 2 long, 3 string, 4 double. */
    private static int typeOf(String value) {
        if ("true".equals(value) || "false".equals(value)) {
            return 1;
        }
        try {
            Long.parseLong(value);
            return 2;
        } catch (NumberFormatException notLong) {
            try {
                Double.parseDouble(value);
                return 4;
            } catch (NumberFormatException notDouble) {
                return 3;
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
