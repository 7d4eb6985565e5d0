package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter position of a list's child view.
 */
public final class LayoutPositions {
    private LayoutPositions() {}

    public static int positionOf(View child) {
        return ((RecyclerView) child.getParent()).getChildLayoutPosition(child);
    }
}
