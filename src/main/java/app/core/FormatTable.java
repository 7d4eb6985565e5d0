package app.core;

import android.media.AudioFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * The surround audio encodings, each with the most channels it carries.
 */
public final class FormatTable {
    public static final Map<Integer, Object> channelCounts = new HashMap<>();

    static {
        channelCounts.put(AudioFormat.ENCODING_AC3, 6);
        channelCounts.put(AudioFormat.ENCODING_E_AC3, 8);
        channelCounts.put(AudioFormat.ENCODING_E_AC3_JOC, 16);
        channelCounts.put(AudioFormat.ENCODING_AC4, 16);
        channelCounts.put(AudioFormat.ENCODING_DTS, 6);
        channelCounts.put(AudioFormat.ENCODING_DTS_HD, 8);
        channelCounts.put(AudioFormat.ENCODING_DOLBY_TRUEHD, 8);
    }

    private FormatTable() {}
}
