/*
 * Describes output channel capability. On API 33 and up, the default profile holds the masks
 * Util.A00 returns for the inputs 1 to 10, and its count is the largest number of bits set in any
 * mask. Below API 33 it holds no masks and a fixed count of 10. getChannelCount returns the stored
 * count whenever masks exist; otherwise it asks ChannelMaskUtils or a format table.
 */
package app.core;

import android.os.Build;

import androidx.media3.common.util.Util;

import shaded.com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT_PROFILE;
    public final ImmutableSet<Integer> channelMasks;
    public final int maxChannelCount;

    static {
        AudioProfile profile;
        if (Build.VERSION.SDK_INT >= 33) {
            SetBuilder builder = new SetBuilder();
            int i = 1;
            do {
                builder.addNonNull(Integer.valueOf(Util.A00(i)));
                i++;
            } while (i <= 10);
            profile = new AudioProfile(builder.build());
        } else {
            profile = new AudioProfile();
        }
        DEFAULT_PROFILE = profile;
    }

    /**
     * Mask-less profile; getChannelCount never reads maxChannelCount on this path and looks the
     * count up instead.
     */
    public AudioProfile() {
        this.maxChannelCount = 10;
        this.channelMasks = null;
    }

    public AudioProfile(Set set) {
        this.channelMasks = ImmutableSet.A01(set);
        // Keeps the highest bit count of all masks, so masks with 2 and 6 bits set give 6; an
        // empty set gives 0.
        Iterator it = this.channelMasks.A0K_2();
        int i = 0;
        while (it.hasNext()) {
            i = Math.max(i, Integer.bitCount(BooleanUtils.nextInt(it)));
        }
        this.maxChannelCount = i;
    }

    public final int getChannelCount(PlaybackAudioConfig attributes, int i) {
        // With masks present, both arguments are ignored.
        if (this.channelMasks != null) {
            return this.maxChannelCount;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return ChannelMaskUtils.countChannels(attributes, i);
        }
        // Below API 29 the count comes from the table entry for key 2, the same format value
        // toString prints; a missing entry fails requireNonNull.
        Object obj = FormatTable.channelCounts.getOrDefault(2, MapEntryUtils.emptyValue());
        RuntimeChecks.requireNonNull(obj);
        return DisplayMetricsUtils.asInt(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AudioProfile)) {
                return false;
            }
            AudioProfile other = (AudioProfile) obj;
            if (this.maxChannelCount != other.maxChannelCount || !EqualityUtils.equal(this.channelMasks, other.channelMasks)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields equals compares, so equal profiles hash alike.
        return ((this.maxChannelCount + 62) * 31) + BooleanUtils.hashOf(this.channelMasks);
    }

    @Override
    public final String toString() {
        StringBuilder append = CollectionFactory.newStringBuilder().append("AudioProfile[format=");
        append.append(2);
        append.append(", maxChannelCount=");
        append.append(this.maxChannelCount);
        append.append(", channelMasks=");
        append.append(this.channelMasks);
        return StringUtils.builderToString(append);
    }
}
