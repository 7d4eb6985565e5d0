package core;

import java.util.Arrays;
import java.util.List;

/**
 * The events of the gallery's video timeline trimmer: the playback changes it makes on its
 * player. The native event is the constant's name, the JS prop reactName.
 */
public enum TrimmerEvent {
    VIDEO_PLAY("onVideoPlay"),
    VIDEO_PAUSE("onVideoPause"),
    VIDEO_SEEK_TO("onVideoSeekTo");

    public static final List<TrimmerEvent> entries = Arrays.asList(values());

    public final String reactName;

    TrimmerEvent(String reactName) {
        this.reactName = reactName;
    }
}
