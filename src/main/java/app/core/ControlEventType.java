package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * The events of the gallery's media controls: clicks on its buttons, and the playback changes
 * they make on the bound player. The native event is the constant's name, the JS prop reactName.
 */
public enum ControlEventType {
    onClickPlayPauseButton("onClickPlayPauseButton"),
    onClickVolumeButton("onClickVolumeButton"),
    VIDEO_PLAY("onVideoPlay"),
    VIDEO_PAUSE("onVideoPause"),
    VIDEO_VOLUME("onVideoVolume"),
    VIDEO_SEEK_TO("onVideoSeekTo");

    public static final List<ControlEventType> entries = Arrays.asList(values());

    public final String reactName;

    ControlEventType(String reactName) {
        this.reactName = reactName;
    }
}
