/*
 * Runnable that reports a failed subscription for one key to the callback's listener, so the
 * report can be posted to another thread.
 */
package app.core;

public final class SubscribeCallbackTask implements Runnable {
    public static final String __redex_internal_original_name = "SubscribeHandler$SubscribeCallback$2";
    public final SubscribeCallback callback;
    public final String key;
    
    public SubscribeCallbackTask(SubscribeCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }
    
    @Override
    public final void run() {
        this.callback.listener.onSubscribeFailed(this.key);
    }
}
