package core;

import android.animation.ValueAnimator;

import com.facebook.react.panelapp.VolumetricWindowModule;

// Applies the clip between its start and end values at each animation step
public final class ClipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VolumetricWindowModule module;
    public final double startLeft, endLeft, startTop, endTop, startWidth, endWidth, startHeight, endHeight;

    public ClipUpdateListener(VolumetricWindowModule module, double startLeft, double endLeft, double startTop, double endTop,
            double startWidth, double endWidth, double startHeight, double endHeight) {
        this.module = module;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startTop = startTop;
        this.endTop = endTop;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        double t = (Float) animation.getAnimatedValue();
        VolumetricWindowModule.applyClipRect(module, startLeft + (endLeft - startLeft) * t, startTop + (endTop - startTop) * t,
                startWidth + (endWidth - startWidth) * t, startHeight + (endHeight - startHeight) * t);
    }
}
