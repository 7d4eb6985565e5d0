package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view of StereoView: its children are drawn once per eye by its delegate, into the stereo
 * layer named by its settings, or directly when there is none.
 */
public final class StereoView extends FrameLayout implements StereoRenderable {
    public final StereoViewDelegate<StereoView> delegate;

    /** The layer settings come from the manager's factory, for the activity showing the view. */
    public StereoView(Context context, Function2<Activity, View, BaseHolder> layerFactory, LayerService layerService) {
        super(context);
        Activity activity = context instanceof ReactContext3 ? ((ReactContext3) context).getCurrentActivity() : null;
        this.delegate = new StereoViewDelegate<>(this, layerFactory.invoke(activity, this));
        this.delegate.layerHost = layerService;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public void renderContent(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
