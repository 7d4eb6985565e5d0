// Stand-in for HeroPlayer's playback preferences.
package com.facebook.video.heroplayer.setting;

public class PlaybackPreferences {
    public int maxBufferMs;
}
