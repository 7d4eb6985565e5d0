package app.core;

/**
 * The rational gambler bitrate policy's tuning; the int constructor gives the defaults.
 */
public final class RationalGamblerConfig {
    public RationalGamblerConfig(int unused) {
    }
}
