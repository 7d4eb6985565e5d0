/*
 * Builds one AudioAttributes from a PlaybackAudioConfig when the holder is constructed. Usage
 * comes from the config, while content type and flags are fixed at 0. Extra builder options are
 * added only when the device SDK level allows them.
 */
package app.core;

import android.media.AudioAttributes;
import android.os.Build;

public final class AudioAttributesHolder {
  public final AudioAttributes attributes;

  public AudioAttributesHolder(PlaybackAudioConfig audioFormat) {
    AudioAttributes.Builder audioAttributesBuilder =
        new AudioAttributes.Builder()
            .setContentType(0)
            .setFlags(0)
            .setUsage(audioFormat.usage);
    int sdk = Build.VERSION.SDK_INT;
    // The checks are nested, so the SDK 32 options run only after the SDK 29 capture policy. Below
    // SDK 29 the builder keeps only usage, content type and flags.
    if (sdk >= 29) {
      AudioCapturePolicy.applyCapturePolicy(audioAttributesBuilder);
      if (sdk >= 32) {
        AudioAttributesV32.applyPrimaryOptions(audioAttributesBuilder);
        AudioAttributesV32.applySecondaryOptions(audioAttributesBuilder);
      }
    }
    this.attributes = audioAttributesBuilder.build();
  }
}
