package app.core;

/**
 * Four buffer thresholds of the player, as a config gives them.
 */
public final class BufferThresholds {
    public final int[] values;

    public BufferThresholds(int first, int second, int third, int fourth) {
        this.values = new int[] {first, second, third, fourth};
    }
}
