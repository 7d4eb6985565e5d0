/*
 * Decides whether a quick event should be logged. A null event never is; otherwise a true A0K
 * field is enough, and failing that the config's listener check on the event's ids at its A01
 * level decides.
 */
package app.core;

import com.facebook.quicklog.QuickEventImpl;

public /* synthetic */ abstract class QuickEventFilter {
    public static final boolean shouldLog(PerfLoggerConfig config, QuickEventImpl event) {
        Preconditions2.checkParameter(config, 1);
        return event != null && (event.A0K || config.isEnabledFor(event.A0C, event.getMarkerId(), event.A01));
    }
}
