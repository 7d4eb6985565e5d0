/*
 * Turns a duration code into the name written to notification extras: codes 1 to 5 map to SHORT
 * through INDEFINITE, and any other value maps to DEFAULT.
 */
package app.core;

public abstract class DurationFormatter {
    public int length;

    public static String durationName(Integer duration) {
        switch (duration) {
            case 1:
                return "SHORT";
            case 2:
                return "LONG";
            case 3:
                return "EXTENDED";
            case 4:
                return "CALLING";
            case 5:
                return "INDEFINITE";
            default:
                return "DEFAULT";
        }
    }
}
