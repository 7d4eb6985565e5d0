/*
 * Fixed helpers: an XOR-multiply mixer for two ints, the constant 1, the prefix "Delayed_", and
 * int-to-string.
 */
package app.core;

public abstract class DelayedConstants {
    public static final int hashCombine(int a, int b) {
        // The multiplication wraps on int overflow. For example, hashCombine(0, 1) returns
        // 179426549 and hashCombine(5, 0) returns 5.
        return a ^ (b * 179426549);
    }

    public static final long getUnitValue() {
        return 1L;
    }

    public static final String getDelayedPrefix() {
        return "Delayed_";
    }

    public static final String intToString(int value) {
        return String.valueOf(value);
    }
}
