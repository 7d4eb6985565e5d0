package app.core;

/** The file cannot be read for container metadata (it does not exist). */
public final class UnsupportedMetadataError extends Exception {
    public UnsupportedMetadataError() {
        super("Unsupported metadata source");
    }
}
