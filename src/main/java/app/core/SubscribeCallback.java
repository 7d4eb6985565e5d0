package app.core;

/** Reports the outcome of a config subscription to its listener. */
public abstract class SubscribeCallback {
    public SubscribeListener listener;

    public abstract void onSuccess();

    public abstract void onFailure(String paramName);

    /** Told about each key whose subscription failed. */
    public interface SubscribeListener {
        void onSubscribeFailed(String key);
    }
}
