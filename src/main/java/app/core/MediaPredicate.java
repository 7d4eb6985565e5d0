package app.core;

/** Decides whether it applies to a key, for the task it belongs to. */
public abstract class MediaPredicate<T> {
    public final ParentTask parent;

    public MediaPredicate(ParentTask parent) {
        this.parent = parent;
    }

    /** A predicate that adds no rule of its own applies to no key. */
    public boolean matches(MediaKey key) {
        return false;
    }
}
