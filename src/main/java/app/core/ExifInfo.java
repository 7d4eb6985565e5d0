package app.core;

/**
 * What a photo's EXIF and XMP data say: its projection (null for flat), layout format,
 * orientation in degrees, and whether it carries embedded audio.
 */
public final class ExifInfo {
    public String projection;
    public String format;
    public int orientation;
    public boolean hasEmbeddedAudio;
}
