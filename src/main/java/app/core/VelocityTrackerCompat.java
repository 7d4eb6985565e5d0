/*
 * Reads a tracker's velocity along the given axis by calling VelocityTracker.getAxisVelocity
 * directly.
 */
package app.core;

import android.view.VelocityTracker;

public abstract class VelocityTrackerCompat {

    public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
        return velocityTracker.getAxisVelocity(i);
    }
}
