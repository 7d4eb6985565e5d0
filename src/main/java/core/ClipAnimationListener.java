package core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.VolumetricWindowModule;

/**
 * Settles the promise of the animation it belongs to when that animation ends, unless a later
 * clip call has started another one, which settles its own.
 */
public final class ClipAnimationListener extends AnimatorListenerAdapter {
    public final VolumetricWindowModule module;
    public final long clipCount;

    public ClipAnimationListener(VolumetricWindowModule module, long clipCount) {
        this.module = module;
        this.clipCount = clipCount;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (module.clipCount != clipCount) {
            return;
        }
        Promise promise = module.pendingPromise;
        module.pendingPromise = null;
        module.clipAnimator = null;
        if (promise != null) {
            promise.resolve(null);
        }
    }
}
