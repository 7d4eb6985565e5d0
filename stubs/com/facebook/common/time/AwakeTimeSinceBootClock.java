// Stand-in for Facebook's AwakeTimeSinceBootClock: time since boot, not counting deep sleep.
package com.facebook.common.time;

public final class AwakeTimeSinceBootClock {
    public static final AwakeTimeSinceBootClock INSTANCE = new AwakeTimeSinceBootClock();
}
