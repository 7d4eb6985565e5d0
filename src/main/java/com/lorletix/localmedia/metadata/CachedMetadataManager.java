/*
 * Caches per-path media metadata and media hashes in memory maps backed by the localmedia SQLite
 * database. loadMetadata serves a path from the map when it is present; otherwise it reads one row
 * from localmedia_metadata, decodes it into a MediaInfo and caches it. putMetadata updates the map
 * and replaces the row inside one transaction, and saveMediaHash records a path's hash in both the
 * map and the localmedia_media_hash table. Every shown access to the maps happens while holding
 * the instance lock.
 */
package com.lorletix.localmedia.metadata;

import X.LocalMediaOpenHelper;
import X.ThrowableUtil;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.ContainerMetadata;
import app.core.LocalMediaCacheDatabase;
import app.core.LogUtils;
import app.core.MediaInfo;
import app.core.MediaType;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

public class CachedMetadataManager {
   public Context context;
   public LocalMediaCacheDatabase database;
   public final Map<String, MediaInfo> metadataCache = CompatUtils.newHashMap();
   public final Map<String, String> mediaHashes = CompatUtils.newHashMap();
   public final Map<String, ContainerMetadata> containerMetadataCache = CompatUtils.newHashMap();
   public static CachedMetadataManager instance;

   public CachedMetadataManager(Context context) {
      this.context = context;
      this.database = new LocalMediaCacheDatabase(new LocalMediaOpenHelper(context.getApplicationContext(), "localmedia", null, 9));
   }

   /**
    * Returns null when no row exists, when the stored type is not 1 or 2, or when any database
    * error occurs. None of these misses is cached, so the next call for the same path queries the
    * database again.
    */
   public final MediaInfo loadMetadata(String path) {
      Map<String, MediaInfo> cache = this.metadataCache;
      synchronized(this) {
         if(cache.containsKey(path)) {
            return cache.get(path);
         }
      }

      MediaInfo cached;
      // The key is checked again under a fresh lock because another thread may have loaded and
      // cached the same path between the two synchronized blocks.
      synchronized(this) {
         if(!cache.containsKey(path)) {
            SQLiteDatabase readableDatabase = this.database.helper.getReadableDatabase();
            MediaInfo info = null;
            try {
               // Selects at most one row (limit "1") whose path equals the argument, which is
               // bound as a query parameter.
               Cursor cursor = readableDatabase.query("localmedia_metadata", new String[]{"path", "type", "last_modified", "is_360", "is_180", "is_3d", "is_top_bottom", "orientation", "audio", "is_full_px", "is_multi_view"}, BooleanUtils.concatPair("path", " = ?").toString(), new String[]{path}, null, null, null, "1");
               if(cursor == null) {
                  return null;
               }

               try {
                  if(cursor.moveToFirst()) {
                     Map<String, Integer> columnIndices = LocalMediaCacheDatabase.columnIndices;
                     int typeValue = BooleanUtils.getColumnInt(cursor, "type", columnIndices);
                     MediaType type;
                     // Type codes mirror putMetadata: 1 is VIDEO and 2 is IMAGE. A 0 or any other
                     // value throws, and the outer catch logs that error and returns null.
                     if(typeValue == 1) {
                        type = MediaType.VIDEO;
                     } else if(typeValue == 2) {
                        type = MediaType.IMAGE;
                     } else {
                        String message = BooleanUtils.appendIntTo("Unsupported MediaType:", CompatUtils.newStringBuilder(), typeValue);
                        throw new Exception(message);
                     }

                     boolean is360 = BooleanUtils.intToBoolean(BooleanUtils.getColumnInt(cursor, "is_360", columnIndices));
                     boolean is180 = BooleanUtils.intToBoolean(BooleanUtils.getColumnInt(cursor, "is_180", columnIndices));
                     boolean is3d = BooleanUtils.intToBoolean(BooleanUtils.getColumnInt(cursor, "is_3d", columnIndices));
                     boolean isFullPx = BooleanUtils.intToBoolean(BooleanUtils.getColumnInt(cursor, "is_full_px", columnIndices));
                     boolean isMultiView = BooleanUtils.intToBoolean(BooleanUtils.getColumnInt(cursor, "is_multi_view", columnIndices));
                     boolean isTopBottom = BooleanUtils.intToBoolean(BooleanUtils.getColumnInt(cursor, "is_top_bottom", columnIndices));
                     int orientation = BooleanUtils.getColumnInt(cursor, "orientation", columnIndices);
                     // Audio counts as present for any positive stored value, not only for 1.
                     boolean hasAudio = BooleanUtils.getColumnInt(cursor, "audio", columnIndices) > 0;

                     info = new MediaInfo();
                     info.type = type;
                     info.isEquirectangular = is360;
                     info.isVr180 = is180;
                     info.isStereo = is3d;
                     info.isFullSideBySide = isFullPx;
                     info.isMultiView = isMultiView;
                     info.isTopAndBottom = isTopBottom;
                     info.orientation = orientation;
                     info.hasEmbeddedAudio = hasAudio;
                  }
               } catch (Throwable readError) {
                  try {
                     cursor.close();
                  } catch (Throwable closeError) {
                     ThrowableUtil.addSuppressed(readError, closeError);
                  }
                  throw readError;
               }

               cursor.close();
            } catch (Throwable error) {
               LogUtils.logError("Unexpected error when fetching cached metadata from DB : ", error.getMessage(), "LocalMediaCacheDatabase");
               return null;
            }

            // No row was found for this path
            if(info == null) {
               return null;
            }

            cache.put(path, info);
            return info;
         }

         cached = cache.get(path);
      }
      return cached;
   }

   /**
    * Stores info in the map first, then, inside one transaction, deletes the path's row and
    * inserts the new one only if the last-modified time is below Long.MAX_VALUE. At Long.MAX_VALUE
    * the transaction is never marked successful, so the delete rolls back and the old row stays
    * while the map already holds the new info.
    */
   public final synchronized void putMetadata(MediaInfo info, String path) {
      this.metadataCache.put(path, info);
      SQLiteOpenHelper helper = this.database.helper;
      SQLiteDatabase writableDatabase = helper.getWritableDatabase();
      writableDatabase.beginTransaction();
      long lastModified = LocalMediaCacheDatabase.getLastModified(path);

      try {
         helper.getWritableDatabase().delete("localmedia_metadata", BooleanUtils.concatPair("path", " = ?").toString(), new String[]{path});
         if(lastModified < Long.MAX_VALUE) {
            ContentValues values = new ContentValues();
            values.put("path", path);
            values.put("last_modified", Long.valueOf(lastModified));

            // Stored media types: 1 = video, 2 = image, 0 = anything else
            MediaType mediaType = info.type;
            int type;
            if(mediaType == MediaType.VIDEO) {
               type = 1;
            } else {
               // Any type other than VIDEO or IMAGE is stored as 0, which loadMetadata rejects
               // whenever it has to read that row from the database.
               type = 0;
               if(mediaType == MediaType.IMAGE) {
                  type = 2;
               }
            }

            values.put("type", Integer.valueOf(type));
            // SQLite stores these booleans as 1 or 0, which loadMetadata turns back into flags
            // through intToBoolean.
            values.put("is_360", Boolean.valueOf(info.isEquirectangular));
            values.put("is_180", Boolean.valueOf(info.isVr180));
            values.put("is_3d", Boolean.valueOf(info.isStereo));
            values.put("is_full_px", Boolean.valueOf(info.isFullSideBySide));
            values.put("is_multi_view", Boolean.valueOf(info.isMultiView));
            values.put("is_top_bottom", Boolean.valueOf(info.isTopAndBottom));
            values.put("orientation", Integer.valueOf(info.orientation));
            values.put("audio", Boolean.valueOf(info.hasEmbeddedAudio));
            writableDatabase.insert("localmedia_metadata", null, values);
            writableDatabase.setTransactionSuccessful();
         }
      } finally {
         writableDatabase.endTransaction();
      }
   }

   /**
    * A failed database write is logged and swallowed, so afterwards the map can hold a hash that
    * the table lacks.
    */
   public final synchronized void saveMediaHash(String path, String mediaHash) {
      this.mediaHashes.put(path, mediaHash);
      LocalMediaCacheDatabase database = this.database;

      try {
         SQLiteDatabase writableDatabase = database.helper.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("path", path);
         values.put("media_hash", mediaHash);
         // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE: a row that breaks a uniqueness
         // constraint is replaced instead of making the insert fail.
         writableDatabase.insertWithOnConflict("localmedia_media_hash", null, values, 5);
      } catch (Throwable error) {
         LogUtils.logErrorWithCause("Error saving media hash to local DB for: ", path, "LocalMediaCacheDatabase", error);
      }

   }
}
