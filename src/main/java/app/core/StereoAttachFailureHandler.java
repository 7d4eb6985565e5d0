/*
 * Logs its argument, cast to Throwable, as a failed attach to the stereo layer and returns null.
 * INSTANCE is a shared stateless instance, and a non-Throwable argument throws ClassCastException.
 */
package app.core;

import android.util.Log;

import java.util.function.Function;

public final class StereoAttachFailureHandler<T, R> implements Function {

    public static final StereoAttachFailureHandler INSTANCE = new StereoAttachFailureHandler();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Log.e("StereoView.Delegate", "Failed to attach to StereoLayer. The component will be rendered as mono on the main window", (Throwable) obj);
        return null;
    }
}
