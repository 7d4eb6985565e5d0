package com.facebook.react.panelapp;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorletix.hzosgallery.MediaStoreProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// The device's media scanner reports each file it is given, with the media store's URI of its row (null when the
// store holds none); Robolectric's never calls back
@Implements(MediaScannerConnection.class)
public class CompletingMediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = null;
            for (Object[] row : MediaStoreProvider.rows) {
                if (row[1].equals(path)) {
                    uri = Uri.parse("content://media/external/" + (((Number) row[4]).intValue() == 3 ? "video" : "images")
                            + "/media/" + row[0]);
                }
            }
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
