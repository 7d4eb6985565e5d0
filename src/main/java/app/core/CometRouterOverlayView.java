package app.core;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The view of CometRouterOverlayView: it stands in the React tree while its content, a
 * RouterOverlayView, is laid over the whole activity, above the app. It follows the host: the
 * content is shown on resume and taken down when the host is destroyed or the view is dropped.
 */
public final class CometRouterOverlayView extends ViewGroup implements LifecycleAware {
    public final RouterOverlayView content;

    public CometRouterOverlayView(ThemedContext context) {
        super(context);
        content = new RouterOverlayView(context);
        context.addLifecycleListener(this);
    }

    /** The content stands for the overlay above the app, so its touches name the overlay's tag. */
    @Override
    public void setId(int id) {
        super.setId(id);
        content.setId(id);
    }

    public void setPassTouchesThrough(boolean passTouchesThrough) {
        content.setPassTouchesThrough(passTouchesThrough);
    }

    @Override
    public void onHostResume() {
        Activity activity = ((ReactContext3) getContext()).getCurrentActivity();
        if (activity != null && content.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView())
                    .addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        if (content.getParent() != null) {
            ViewHelpers.removeFromParent(content);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
