package app.core;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A loading placeholder: a rectangle (type 0) or a circle (type 1) whose active part fades in and
 * out while it animates.
 */
public final class PlaceholderView extends FrameLayout {
    public View activeView;
    public int fadeInDuration;
    public int fadeOutDuration;
    public boolean animated;
    public int type;

    public PlaceholderView(Context context) {
        super(context);
    }

    public static void applyType(PlaceholderView view, int type) {
        view.type = type;
        view.setOutlineProvider(type != 1 ? ViewOutlineProvider.BACKGROUND : new ViewOutlineProvider() {
            @Override
            public void getOutline(View outlined, Outline outline) {
                outline.setOval(0, 0, outlined.getWidth(), outlined.getHeight());
            }
        });
    }
}
