package core;

import android.animation.ValueAnimator;

public final class CancelAnimatorTask implements Runnable {
    public final ValueAnimator animator;

    public CancelAnimatorTask(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        animator.cancel();
    }
}
