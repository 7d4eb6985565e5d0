package app.core;

import android.content.Context;
import android.os.Environment;

import com.facebook.react.panelapp.VideoTrimmerModule;

import java.io.File;

/**
 * Maps a cache key to the file that the trimmer's downloads use: the app's external Downloads
 * directory, or the cache directory without external storage, under PhMedia.
 */
public final class TrimmerDownloadConfig implements StringTransformer {
    public final VideoTrimmerModule module;

    public TrimmerDownloadConfig(VideoTrimmerModule module) {
        this.module = module;
    }

    @Override
    public final String transform(String fileName, boolean isVideo) {
        Context context = module.reactContext;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(new File(dir, "PhMedia"), fileName).getPath();
    }
}
