package app.core;

import java.util.Comparator;

/**
 * Orders weighed candidates best first: the lowest risk to reward ratio, then the higher bitrate.
 */
public final class FormatComparator implements Comparator<RiskRewardRatioResult> {
    public static final FormatComparator INSTANCE = new FormatComparator();

    @Override
    public int compare(RiskRewardRatioResult first, RiskRewardRatioResult second) {
        int byRatio = Double.compare(first.riskRewardRatio, second.riskRewardRatio);
        return byRatio != 0 ? byRatio : Integer.compare(second.format.bitrate, first.format.bitrate);
    }
}
