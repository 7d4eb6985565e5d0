package app.core;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

// The video quality a player currently plays at
public final class VideoQualityHolder {
    public final AtomicReference<VideoQuality> currentRef = new AtomicReference<>();

    public static void reportError(VideoQualityHolder holder, String message, Throwable error) {
        Log.e("VideoQualityHolder", message + " (quality " + holder.currentRef.get() + ")", error);
    }
}
