package app.core;

/**
 * Metadata a file provider gives for a shared item: its name, layout format, presentation format
 * and horizontal field of view.
 */
public final class FileProviderMetadata {
    public String name;
    public String format;
    public String presentationFormat;
    public float fovX;
}
