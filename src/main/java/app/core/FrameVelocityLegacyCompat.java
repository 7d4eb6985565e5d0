/*
 * Forwards the velocity to the view the same way, ignoring any LinkageError raised by the call.
 */
package app.core;

import android.view.View;

public abstract class FrameVelocityLegacyCompat {

    public static void setFrameVelocity(View view, float velocity) {
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError unused) {
        }
    }
}
