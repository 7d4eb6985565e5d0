package app.core;

import android.net.Uri;
import android.util.Pair;

/**
 * A video the player can load: its id, URI, optional DASH manifest and clip range.
 */
public final class VideoSource {
    public final String id;
    public final Uri uri;
    public final String manifest;
    public final VideoType videoType;
    public final long startPositionMs;
    public final long clipStartMs;
    public final long clipEndMs;

    public VideoSource(String id, Uri uri, String manifest, VideoType videoType, long startPositionMs, long clipStartMs, long clipEndMs) {
        this.id = id;
        this.uri = uri;
        this.manifest = manifest;
        this.videoType = videoType;
        this.startPositionMs = startPositionMs;
        this.clipStartMs = clipStartMs;
        this.clipEndMs = clipEndMs;
    }

    /**
     * first is whether the source can be played; second names what is wrong with it.
     */
    public final Pair<Boolean, String> validate() {
        if ((uri == null || Uri.EMPTY.equals(uri)) && (manifest == null || manifest.isEmpty())) {
            return Pair.create(false, "no uri and no manifest");
        }
        if (clipEndMs > 0 && clipEndMs <= clipStartMs) {
            return Pair.create(false, "clip end " + clipEndMs + " is not after clip start " + clipStartMs);
        }
        return Pair.create(true, "");
    }

    @Override
    public final String toString() {
        return "VideoSource{id=" + id + ", uri=" + uri + ", type=" + videoType + "}";
    }
}
