package app.core;

/**
 * A candidate's quality reward: its class, the curve that rated it, the reward, and the video,
 * audio and upload scores it came from.
 */
public final class RewardResult {
    public final String qualityClass;
    public final String curve;
    public final double reward;
    public final double videoMos;
    public final double audioMos;
    public final double uploadMos;

    public RewardResult(String qualityClass, String curve, double reward, double videoMos, double audioMos, double uploadMos) {
        this.qualityClass = qualityClass;
        this.curve = curve;
        this.reward = reward;
        this.videoMos = videoMos;
        this.audioMos = audioMos;
        this.uploadMos = uploadMos;
    }
}
