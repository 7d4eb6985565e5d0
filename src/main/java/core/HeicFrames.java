package core;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;

public abstract class HeicFrames {
    // Every image of a HEIC/HEIF container in index order; the primary image when no count is given.
    public static ArrayList<Bitmap> extractFrames(MediaMetadataRetriever retriever) {
        ArrayList<Bitmap> frames = new ArrayList<>();
        String count = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_COUNT);
        if (count == null) {
            Bitmap primary = retriever.getPrimaryImage();
            if (primary != null) {
                frames.add(primary);
            }
            return frames;
        }
        for (int i = 0; i < Integer.parseInt(count); i++) {
            Bitmap frame = retriever.getImageAtIndex(i);
            if (frame != null) {
                frames.add(frame);
            }
        }
        return frames;
    }
}
