package app.core;

/** Receives a result code and its details. */
public interface ResultCallback<T> {
    void onResult(int resultCode, Object details);
}
