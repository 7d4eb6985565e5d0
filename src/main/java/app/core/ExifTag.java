package app.core;

/**
 * An EXIF attribute name and the value that marks a photo.
 */
public final class ExifTag {
    public final String name;
    public final String value;

    public ExifTag(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
