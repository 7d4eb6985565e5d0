package app.core;

/** Decides whether it applies to a key. */
public abstract class MediaPredicate<T> {
    public abstract boolean matches(MediaKey key);
}
