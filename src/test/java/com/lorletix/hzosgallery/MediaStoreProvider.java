package com.lorletix.hzosgallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the system media store: the rows a test or the device added, one files table
 * that queries and deletes select from as the media store does (images or video by the URI, one
 * item by its id), and the items' files.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "mime_type", "media_type", "_size", "date_added",
            "width", "height", "duration", "orientation"};
    public static final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows in a fresh in-memory table, and the selection that the URI adds to the given one. */
    private static SQLiteDatabase table() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER, _data TEXT, _display_name TEXT, mime_type TEXT, media_type INTEGER,"
                + " _size INTEGER, date_added INTEGER, width INTEGER, height INTEGER, duration INTEGER, orientation INTEGER)");
        for (Object[] row : rows) {
            db.execSQL("INSERT INTO files VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", row);
        }
        return db;
    }

    private static String where(Uri uri, String selection) {
        List<String> where = new ArrayList<>();
        List<String> path = uri.getPathSegments();
        if (path.contains("images") || path.contains("video")) {
            where.add("media_type = " + (path.contains("images") ? 1 : 3));
        }
        if (!path.isEmpty() && path.get(path.size() - 1).matches("\\d+")) {
            where.add("_id = " + path.get(path.size() - 1));
        }
        if (selection != null && !selection.isEmpty()) {
            where.add("(" + selection + ")");
        }
        return where.isEmpty() ? null : String.join(" AND ", where);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        try (SQLiteDatabase db = table(); Cursor rowsFound = db.query("files", projection, where(uri, selection), args, null, null, order)) {
            MatrixCursor cursor = new MatrixCursor(rowsFound.getColumnNames());
            while (rowsFound.moveToNext()) {
                Object[] values = new Object[rowsFound.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = rowsFound.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rowsFound.getLong(i) : rowsFound.getString(i);
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /** The file of one item, read-only. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor item = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!item.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(item.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The MIME type of one item, from its row; null for a listing or an item it does not hold. */
    @Override
    public String getType(Uri uri) {
        try (Cursor item = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return String.valueOf(uri.getLastPathSegment()).matches("\\d+") && item.moveToFirst() ? item.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Object[]> gone = new ArrayList<>();
        try (SQLiteDatabase db = table(); Cursor ids = db.query("files", new String[]{"_id"}, where(uri, selection), args, null, null, null)) {
            while (ids.moveToNext()) {
                for (Object[] row : rows) {
                    if (((Number) row[0]).longValue() == ids.getLong(0)) {
                        gone.add(row);
                    }
                }
            }
        }
        rows.removeAll(gone);
        return gone.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
