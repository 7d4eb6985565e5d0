package app.core;

// One playable representation of a video: its id, bitrate and the metadata the ABR policy reads
public final class VideoFormat {
    public final String fieldName;
    public final int bitrate;
    public final Object metadata;

    public VideoFormat(String fieldName, int bitrate, Object metadata) {
        this.fieldName = fieldName;
        this.bitrate = bitrate;
        this.metadata = metadata;
    }

    // A source's only representation, of unknown bitrate
    public VideoFormat(VideoSource source) {
        this(source.id, 0, null);
    }
}
