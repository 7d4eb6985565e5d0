package app.core;

/**
 * Projection, stereo layout, orientation and audio of one media file, as parsed from it.
 */
public final class MediaInfo {
    public MediaType type;
    public boolean isEquirectangular;
    public boolean isVr180;
    public boolean isStereo;
    public boolean isFullSideBySide;
    public boolean isMultiView;
    public boolean isTopAndBottom;
    public int orientation;
    public boolean hasEmbeddedAudio;
}
