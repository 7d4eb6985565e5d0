/*
 * As a Runnable, it describes one local video. It reads width and height through
 * MediaMetadataRetriever, leaving either at 0 when the metadata is missing or reading fails. It
 * then resolves the promise with a LocalMediaItem built from the module's media context, the path,
 * both dimensions and an id from the path's hash.
 */
package app.core;

import android.media.MediaMetadataRetriever;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.LocalMediaModule;

import java.util.Comparator;

public final class VideoMetadataTask implements Runnable {
    public static final String __redex_internal_original_name = "LocalMediaModule$$ExternalSyntheticLambda9";
    public final LocalMediaModule module;
    public final String path;
    public final Promise promise;

    public VideoMetadataTask(Promise promise, LocalMediaModule module, String path) {
        this.module = module;
        this.path = path;
        this.promise = promise;
    }

    @Override
    public final void run() {
        LocalMediaModule module = this.module;
        String path = this.path;
        Promise promise = this.promise;
        MediaContext context = MediaModuleHelpers.getMediaContext(module);
        // The id is the String hash widened to long, so two paths with colliding hashes share an
        // id.
        long id = path.hashCode();
        Comparator<LocalMediaItem> comparator = LocalMediaItem.COMPARATOR;
        int width = 0;
        int height = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // 18 = METADATA_KEY_VIDEO_WIDTH, 19 = METADATA_KEY_VIDEO_HEIGHT
                String widthText = retriever.extractMetadata(18);
                // A missing width stays 0; non-numeric text throws NumberFormatException, caught
                // below, and a height not yet read also stays 0.
                if (widthText != null) {
                    width = Integer.parseInt(widthText);
                }
                String heightText = retriever.extractMetadata(19);
                height = heightText != null ? Integer.parseInt(heightText) : 0;
                retriever.release();
            } catch (Throwable t) {
                try {
                    retriever.release();
                } catch (Throwable t2) {
                    ThrowableUtils.addSuppressed(t, t2);
                }
                throw t;
            }
            retriever.release();
        } catch (Exception e) {
            String defaultValue = LocalMediaFields.DEFAULT_VALUE;
            LogHelpers.logError("Error when retrieving width and height metadata for: ", path, "LocalMediaManager", e);
        }
        // Resolves even after a failure with whatever was parsed before it, e.g. width 1920 and
        // height 0 when the height text was not numeric.
        promise.resolve(LocalMediaItem.create(context, path, null, width, height, id, true));
    }
}
