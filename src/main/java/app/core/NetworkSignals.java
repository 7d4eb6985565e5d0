package app.core;

/**
 * What is known of the network: the latest audio quality score and the encoding risk on Wi-Fi
 * and on cellular.
 */
public final class NetworkSignals {
    public double audioScore;
    public float wifiEncodingRisk;
    public float cellEncodingRisk;
}
