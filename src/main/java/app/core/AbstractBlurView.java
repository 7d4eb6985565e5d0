package app.core;

import android.content.Context;

/**
 * A blur view that takes part in its context's blur regions.
 */
public abstract class AbstractBlurView extends BlurView {
    public AbstractBlurView(Context context, BlurViewFactory factory) {
        super(context, factory);
    }
}
