package core;

import android.animation.ValueAnimator;

public final class StartAnimatorTask implements Runnable {
    public final ValueAnimator animator;

    public StartAnimatorTask(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        animator.start();
    }
}
