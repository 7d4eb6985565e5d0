/*
 * Adapts a bridge Callback to a WebView ValueCallback, passing each received value on through
 * AccessibilityHelper.invokeCallback.
 */
package app.core;

import android.webkit.ValueCallback;

import com.facebook.react.bridge.Callback;

public final class CallbackValueReceiver<T> implements ValueCallback {
    public final Callback callback;

    public CallbackValueReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object t) {
        AccessibilityHelper.invokeCallback(this.callback, t);
    }
}
