// Stand-in for HeroPlayer's MOS (video quality score, 0-100) calculation. It reads the per-height
// scores that a format's MOS string carries ("height:score" pairs split by commas); it has no
// quality model of its own, so a format alone gets no score (-1).
package com.facebook.video.heroplayer.common;

import java.util.Map;
import java.util.TreeMap;

public final class MosScoreCalculation {
    private MosScoreCalculation() {}

    /** The modelled score of a format for a viewport height; -1, none, here. */
    public static float A00(Object videoFormat, int maxViewportHeight, boolean usePlaybackCsvqm) {
        return -1.0f;
    }

    /** The score for a viewport height: that of the largest height not above it, else the smallest. */
    public static float A01(TreeMap<Integer, Float> scores, int viewportHeight) {
        if (scores.isEmpty()) {
            return -1.0f;
        }
        Map.Entry<Integer, Float> entry = scores.floorEntry(viewportHeight);
        return (entry != null ? entry : scores.firstEntry()).getValue();
    }

    /** Parses "height:score" pairs; malformed pairs are skipped. */
    public static TreeMap<Integer, Float> A02(String mosString) {
        TreeMap<Integer, Float> scores = new TreeMap<>();
        for (String pair : mosString.split(",")) {
            String[] parts = pair.trim().split(":");
            if (parts.length == 2) {
                try {
                    scores.put(Integer.parseInt(parts[0].trim()), Float.parseFloat(parts[1].trim()));
                } catch (NumberFormatException e) {
                    // skipped
                }
            }
        }
        return scores;
    }
}
