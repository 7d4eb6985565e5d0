/*
 * Notification builder that sets a default duration when none is given and adds progress values of
 * zero max, zero progress and determinate mode.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

public final class ProgressNotifBuilder extends AbstractVrNotifBuilder<ProgressNotifBuilder> {
    public ProgressNotifBuilder(Context context) {
        super(context);
    }

    @Override
    public final Notification.Builder createBuilder() {
        // Assigns the field itself, so the default stays in place for later calls.
        if (this.duration == null) {
            this.duration = AppConstants.defaultProgressDuration;
        }
        return super.createBuilder().setProgress(0, 0, false);
    }
}
