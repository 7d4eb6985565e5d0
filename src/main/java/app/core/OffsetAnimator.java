/*
 * Animates an OCRecyclerView's horizontal or vertical offset: setValues writes the value to the
 * card's offsetX, or offsetY when useSecondAxis is set, invalidates the card so it redraws, and
 * records the same value in this animator's matching field. A null view is skipped entirely.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorletix.ocui.view.list.OCRecyclerView;

public final class OffsetAnimator<W extends View> extends AnimatorBase<W> {

    public float offsetX;
    public float offsetY;
    public boolean useSecondAxis;
    public Marker marker;

    public final void setValues(W view, float value) {
        if (view != null) {
            float currentY;
            OCRecyclerView card = (OCRecyclerView) view;
            float divFactor = RecyclerView.A1I;
            if (!useSecondAxis) {
                currentY = value;
                card.offsetX = currentY;
                card.invalidate();
                offsetX = currentY - 0.0f;
            } else {
                currentY = value;
                card.offsetY = currentY;
                card.invalidate();
                offsetY = currentY - 0.0f;
            }
        }
    }
}
