package app.core;

/**
 * Codecs and audio channels read from a media container; null where the file has none.
 */
public final class ContainerMetadata {
    public static final ContainerMetadata EMPTY = new ContainerMetadata(null, null, null);

    public final Integer audioChannelCount;
    public final String videoCodecMimeType;
    public final String audioCodecMimeType;

    public ContainerMetadata(Integer audioChannelCount, String videoCodecMimeType, String audioCodecMimeType) {
        this.audioChannelCount = audioChannelCount;
        this.videoCodecMimeType = videoCodecMimeType;
        this.audioCodecMimeType = audioCodecMimeType;
    }
}
