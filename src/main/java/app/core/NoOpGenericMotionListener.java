/*
 * Shared listener that reports every generic motion event as handled by returning true, so the
 * view's own onGenericMotionEvent handling for those events does not run.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpGenericMotionListener implements View.OnGenericMotionListener {

    public static final NoOpGenericMotionListener INSTANCE = new NoOpGenericMotionListener();

    @Override
    public final boolean onGenericMotion(View view, MotionEvent motionEvent) {
        return true;
    }
}
