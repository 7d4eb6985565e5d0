/*
 * Static pass-throughs that set and read whether an AbsListView's selected child view is enabled,
 * by calling the list's own methods directly.
 */
package app.core;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {

    public static void setSelectedChildViewEnabled(AbsListView absListView, boolean z) {
        absListView.setSelectedChildViewEnabled(z);
    }

    public static boolean isSelectedChildViewEnabled(AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }
}
