// Stand-in for Facebook's debug Tracer (timed sections in debug builds): sections are dropped.
package com.facebook.debug.tracer;

public final class Tracer {
    private Tracer() {}

    /** Ends the innermost section. */
    public static void A00() {}

    /** Begins a section named name. */
    public static void A01(String name) {}
}
