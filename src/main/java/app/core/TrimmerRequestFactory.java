package app.core;

import android.app.DownloadManager;
import android.net.Uri;

import com.facebook.react.panelapp.VideoTrimmerModule;

import java.io.File;

// Builds the trimmer's download requests, writing to the path its config derives from the name
public final class TrimmerRequestFactory implements DownloadRequestFactory {
    public final VideoTrimmerModule module;

    public TrimmerRequestFactory(VideoTrimmerModule module) {
        this.module = module;
    }

    @Override
    public final DownloadManager.Request createDownloadRequest(Uri uri, String fileName, boolean isVideo) {
        File destination = new File(module.phMediaCache.config.transform(fileName, isVideo));
        File parentDir = destination.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
        return new DownloadManager.Request(uri).setDestinationUri(Uri.fromFile(destination));
    }
}
