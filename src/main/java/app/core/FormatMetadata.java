package app.core;

// Quality metadata of a video format: its name, and the mean opinion scores of its audio and video
public final class FormatMetadata {
    public final String name;
    public final String audioMos;
    public final String mosString;

    public FormatMetadata(String name, String audioMos, String mosString) {
        this.name = name;
        this.audioMos = audioMos;
        this.mosString = mosString;
    }

    // The format's own metadata, or one that only names it
    public static FormatMetadata of(VideoFormat format) {
        return format.metadata instanceof FormatMetadata ? (FormatMetadata) format.metadata : new FormatMetadata(format.fieldName, null, null);
    }

    public static FormatMetadata fromFormat(VideoFormat format) {
        return of(format);
    }
}
