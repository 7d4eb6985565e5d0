/*
 * Coroutine exception handler that only logs the throwable to the Android log and never rethrows
 * it. The tag value given at construction chooses what is logged. Tag 0 logs a warning and returns
 * early. Tag 1 logs an error about AccessToken init, and any other value logs an uncaught
 * coroutine exception.
 */
package app.core;

import android.util.Log;

import app.core.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractContextElement implements CoroutineExceptionHandler {
    public final int tag;

    public LoggingExceptionHandler(ExceptionHandlerKey key, int tag) {
        super(key);
        this.tag = tag;
    }

    @Override
    public final void A9b(Throwable throwable) {
        // This local shadows the field, so the switch below reads this.tag explicitly.
        String tag;
        String msg;
        switch (this.tag) {
            case 0: {
                Log.w("HzOSGalleryActivity", "Failed to log media inventory snapshot", throwable);
                return;
            }
            case 1: {
                tag = "HzOSGalleryActivity";
                msg = "Uncaught exception in AccessToken init";
                break;
            }
            default: {
                tag = "CameraBarLaunchClient";
                msg = "Uncaught coroutine exception";
                break;
            }
        }
        Log.e(tag, msg, throwable);
    }
}
