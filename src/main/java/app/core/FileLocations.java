package app.core;

/** The two directories the network cache keeps its files in. */
public final class FileLocations {
    public static final FileLocation DEFAULT_LOCATION = new FileLocation("network");
    public static final FileLocation SECONDARY_LOCATION = new FileLocation("network_secondary");

    private FileLocations() {
    }
}
