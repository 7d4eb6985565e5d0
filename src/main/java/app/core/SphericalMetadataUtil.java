package app.core;

// Spherical and stereo metadata of local photos
public final class SphericalMetadataUtil {
    // Version of the metadata layout this reader understands
    public static final int VERSION = 1;
}
