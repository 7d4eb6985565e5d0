package app.core;

import java.util.Set;

/**
 * What a piece of work needs before it may run: network, content changes, charging, idle, battery
 * and storage.
 */
public final class WorkConstraints2 {
    public final WorkColumnConverters.NetworkType requiredNetworkType;
    public final Set<Pair2<String, Boolean>> contentUriTriggers;
    public final long triggerContentUpdateDelay;
    public final long triggerMaxContentDelay;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;

    public WorkConstraints2(WorkColumnConverters.NetworkType requiredNetworkType, Set<Pair2<String, Boolean>> contentUriTriggers,
            long triggerContentUpdateDelay, long triggerMaxContentDelay, boolean requiresCharging, boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow, boolean requiresStorageNotLow) {
        this.requiredNetworkType = requiredNetworkType;
        this.contentUriTriggers = contentUriTriggers;
        this.triggerContentUpdateDelay = triggerContentUpdateDelay;
        this.triggerMaxContentDelay = triggerMaxContentDelay;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
    }
}
