package X;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "localmedia" database. It is a cache, so a new version starts from empty tables.
 */
public final class LocalMediaOpenHelper extends SQLiteOpenHelper {
    public LocalMediaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS localmedia_metadata (path TEXT PRIMARY KEY, type INTEGER,"
                + " last_modified INTEGER, is_360 INTEGER, is_180 INTEGER, is_3d INTEGER, is_top_bottom INTEGER,"
                + " orientation INTEGER, audio INTEGER, is_full_px INTEGER, is_multi_view INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS localmedia_media_hash (path TEXT PRIMARY KEY, media_hash TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS container_metadata (path TEXT PRIMARY KEY, last_modified INTEGER,"
                + " parser_version INTEGER, video_codec_mime TEXT, audio_codec_mime TEXT, audio_channel_count INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS localmedia_metadata");
        db.execSQL("DROP TABLE IF EXISTS localmedia_media_hash");
        db.execSQL("DROP TABLE IF EXISTS container_metadata");
        onCreate(db);
    }
}
