package app.core;

/**
 * The companion object of a box class.
 */
public final class BoxCompanion {
    public BoxCompanion(int unused) {}
}
