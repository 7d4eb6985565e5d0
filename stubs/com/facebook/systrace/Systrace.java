// Stand-in for Facebook's Systrace (trace sections over atrace). No trace is collected here:
// tags in A00 say which are on, and sections and counters are accepted and dropped.
package com.facebook.systrace;

public final class Systrace {
    /** Enabled trace tags; a section is recorded only when its tag is set. */
    public static long A00;

    private Systrace() {}

    /** Refreshes the enabled tags (nothing to refresh here). */
    public static void A00() {}

    /** Ends the section begun by A02 for tag. */
    public static void A01(long tag) {}

    /** Begins a named section for tag. */
    public static void A02(long tag, String name) {}

    /** Runs runnable inside a section named name. */
    public static void A03(Runnable runnable, String name) {
        runnable.run();
    }

    /** Begins an async section with a cookie. */
    public static void A05(String name, int cookie) {}

    /** Ends an async section with a cookie. */
    public static void A06(String name, int cookie) {}

    /** Adds a step to an async section. */
    public static void A08(String name, String step, long cookie, long tag, long nanos) {}

    /** Whether any tag in tags is enabled. */
    public static boolean A09(long tags) {
        return (A00 & tags) != 0;
    }
}
