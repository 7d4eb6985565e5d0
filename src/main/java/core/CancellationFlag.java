package core;

import android.graphics.Bitmap;
import android.net.Uri;

import app.core.AppConstants;
import app.core.Function1;
import app.core.IoContext;
import app.core.Scope;
import app.core.CoroutineLauncher;
import app.core.StandaloneCoroutine;

import com.lorletix.hzosgallery.trimmer.ThumbnailExtractor$extractThumbnails$4;

import java.util.List;

/**
 * The thumbnail extractor of the video trimmer: reads frames of a video off the main thread and
 * delivers the first one and then all of them, unless it was cancelled meanwhile.
 */
public final class CancellationFlag extends app.core.CancellationFlag {
    /** timestamps are in milliseconds; thumbnails are thumbWidth by thumbHeight. */
    public final StandaloneCoroutine extractThumbnails(Uri videoUri, List<Long> timestamps, int thumbWidth, int thumbHeight, Function1<Bitmap, ?> onFirstThumbnail,
            Function1<List<Bitmap>, ?> onComplete, Scope scope) {
        ThumbnailExtractor$extractThumbnails$4 task = new ThumbnailExtractor$extractThumbnails$4(videoUri, this, timestamps, null, onFirstThumbnail, onComplete, thumbWidth, thumbHeight);
        return CoroutineLauncher.launch(AppConstants.DEFAULT_ID, IoContext.INSTANCE, task, scope);
    }
}
