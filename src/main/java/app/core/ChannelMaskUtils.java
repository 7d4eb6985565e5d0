package app.core;

import android.media.AudioFormat;
import android.media.AudioTrack;

import androidx.media3.common.util.Util;

/**
 * Channel counts that the device's audio output plays directly.
 */
public final class ChannelMaskUtils {
    private ChannelMaskUtils() {}

    /** The most channels (10 down to 1) of 16-bit PCM at the sample rate that play directly; 0 when none does. */
    public static int countChannels(PlaybackAudioConfig attributes, int sampleRate) {
        for (int count = 10; count > 0; count--) {
            int mask = Util.A00(count);
            if (mask == AudioFormat.CHANNEL_INVALID) {
                continue;
            }
            AudioFormat format = new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(mask).build();
            if (AudioTrack.isDirectPlaybackSupported(format, new AudioAttributesHolder(attributes).attributes)) {
                return count;
            }
        }
        return 0;
    }
}
