package app.core;

// One playable representation of a video: its id, bitrate, frame width (0 when unknown) and the
// metadata the ABR policy reads
public final class VideoFormat {
    public final String fieldName;
    public final int bitrate;
    public final int width;
    public final Object metadata;

    public VideoFormat(String fieldName, int bitrate, int width, Object metadata) {
        this.fieldName = fieldName;
        this.bitrate = bitrate;
        this.width = width;
        this.metadata = metadata;
    }

    // A source's only representation, of unknown bitrate and width
    public VideoFormat(VideoSource source) {
        this(source.id, 0, 0, null);
    }
}
