/*
 * Turns a numeric source code into its name: 1 to 4 each map to a fixed name, and any other value
 * gives breadcrumb.
 */
package app.core;

public abstract class NavigationSource {
    public String value;

    /** Maps a source type to its string name. */
    public static String toSourceName(Integer source) {
        // Unboxing makes a null argument throw NullPointerException here.
        switch (source.intValue()) {
            case 1:
                return "modal";
            case 2:
                return "other";
            case 3:
                return "notself";
            case 4:
                return "self";
            default:
                return "breadcrumb";
        }
    }
}
