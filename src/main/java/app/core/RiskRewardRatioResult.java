package app.core;

/**
 * One candidate format weighed: its reward and risk, their ratio, and the bucket's risk limit.
 */
public final class RiskRewardRatioResult {
    public final VideoFormat format;
    public final RewardResult reward;
    public final RiskResult risk;
    public final Integer bucket;
    public final double riskRewardRatio;
    public final double maxRisk;
    public final boolean exceedsMax;

    public RiskRewardRatioResult(VideoFormat format, RewardResult reward, RiskResult risk, Integer bucket, double riskRewardRatio, double maxRisk, boolean exceedsMax) {
        this.format = format;
        this.reward = reward;
        this.risk = risk;
        this.bucket = bucket;
        this.riskRewardRatio = riskRewardRatio;
        this.maxRisk = maxRisk;
        this.exceedsMax = exceedsMax;
    }
}
