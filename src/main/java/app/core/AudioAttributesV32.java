package app.core;

import android.media.AudioAttributes;

/**
 * The AudioAttributes options of API 32: the playback may be spatialized automatically, and its
 * content is not spatialized already.
 */
public abstract class AudioAttributesV32 {
    public static void applyPrimaryOptions(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

    public static void applySecondaryOptions(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
