package app.core;

import java.util.ArrayList;

/**
 * Small factories of the player view.
 */
public final class Factories {
    private Factories() {}

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static IllegalArgumentException newIllegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    /** value minus reduction, but not below floor. */
    public static int reduceNotBelow(int value, int reduction, int floor) {
        return Math.max(value - reduction, floor);
    }
}
