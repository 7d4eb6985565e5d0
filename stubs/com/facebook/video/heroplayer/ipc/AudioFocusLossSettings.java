// Stand-in for HeroPlayer's audio focus loss settings (how playback reacts to losing audio focus).
package com.facebook.video.heroplayer.ipc;

public class AudioFocusLossSettings {}
