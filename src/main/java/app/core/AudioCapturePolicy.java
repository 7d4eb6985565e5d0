/*
 * Sets the builder's allowed capture policy to 1. AudioAttributesHolder calls this only on SDK 29
 * or later.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioCapturePolicy {

    public static void applyCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }
}
