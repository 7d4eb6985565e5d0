/*
 * Static pass-throughs to ViewConfiguration's scaled minimum and maximum fling velocity queries,
 * forwarding the three int arguments in order and returning the platform's result unchanged.
 */
package app.core;

import android.view.ViewConfiguration;

public abstract class ViewConfigurationCompat {

    public static int getScaledMaximumFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMaximumFlingVelocity(i, i2, i3);
    }

    public static int getScaledMinimumFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMinimumFlingVelocity(i, i2, i3);
    }
}
