package app.core;

// Whether hero video playback is on for this process
public final class PlaybackFlags {
    public static boolean enabled = true;
}
