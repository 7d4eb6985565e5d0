package app.core;

/** The encoded infinite durations: the largest millisecond values, low bit 1. */
public final class DurationConstants {
    public static final long INFINITE = (4611686018427387903L << 1) + 1L;
    public static final long NEG_INFINITE = (-4611686018427387903L << 1) + 1L;
}
