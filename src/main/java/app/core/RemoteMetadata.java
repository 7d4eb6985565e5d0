package app.core;

/**
 * Metadata of a remote item: its name and layout format.
 */
public final class RemoteMetadata {
    public String name;
    public String format;
}
