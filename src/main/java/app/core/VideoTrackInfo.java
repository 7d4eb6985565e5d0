/*
 * Describes one media track by codec, MIME type, label, width, height and bitrate; only the MIME
 * type goes through a Preconditions2 check.
 */
package app.core;

public final class VideoTrackInfo {
    public final String codec;

    public final String mimeType;

    public final int width;

    public final String label;

    public final int height;

    public final int bitrate;

    public VideoTrackInfo(String codec, String mimeType, String label, int width, int height, int bitrate) {
        Preconditions2.checkNotNull(mimeType, 1);
        this.codec = codec;
        this.mimeType = mimeType;
        this.width = width;
        this.label = label;
        this.height = height;
        this.bitrate = bitrate;
    }
}
