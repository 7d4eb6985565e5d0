package app.core;

/**
 * The chosen format, with the estimated bitrate and bandwidth samples behind the choice.
 */
public final class AbrDecision {
    public VideoFormat format;
    public long bitrate;
    public Object stats;
}
