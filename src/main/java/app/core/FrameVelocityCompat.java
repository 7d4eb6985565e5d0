/*
 * Sets a view's frame content velocity, swallowing LinkageError so platforms lacking the method
 * simply skip the call.
 */
package app.core;

import android.view.View;

public abstract class FrameVelocityCompat {

    public static void setFrameVelocity(View view, float velocity) {
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError unused) {
        }
    }
}
