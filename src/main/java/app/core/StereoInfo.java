package app.core;

/**
 * The stereo layout of a video: its projection (EQUIRECTANGULAR, VR180, DUALFISHEYE, or null for
 * flat), its layout format (3D, 3DTB, 3DLRF, MULTI_VIEW, ...) and, for multi-view video, the
 * camera baseline.
 */
public final class StereoInfo {
    public String projection;
    public String format;
    public Long baseline;
    /** The title and layout that a video's side metadata file gives. */
    public String title;
    public String layout;

    /** Whether the video wraps around the viewer: an equirectangular or VR180 projection. */
    public final boolean isSpherical() {
        return projection != null && (projection.equalsIgnoreCase("EQUIRECTANGULAR") || projection.equalsIgnoreCase("VR180"));
    }

    public final boolean isVr180() {
        return "VR180".equalsIgnoreCase(projection);
    }
}
