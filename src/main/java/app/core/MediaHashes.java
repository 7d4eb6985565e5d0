package app.core;

/**
 * Media hashes of local files: the source item key of the file's content (MediaUriParser).
 */
public final class MediaHashes {
    private MediaHashes() {}

    /** The hash of the file at path; null when it cannot be read. */
    public static String forPath(String path) {
        return MediaUriParser.extractSourceItemKey(path);
    }
}
