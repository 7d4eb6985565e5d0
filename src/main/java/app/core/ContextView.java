package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the app's native container views.
 */
public class ContextView extends FrameLayout {
    /** Layout params for views that React lays out itself. */
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = new ViewGroup.LayoutParams(0, 0);

    /** The view that takes this view's touches as the target of their gesture: the view itself. */
    public final android.view.View touchTarget = this;

    public ContextView(Context context) {
        super(context);
    }
}
