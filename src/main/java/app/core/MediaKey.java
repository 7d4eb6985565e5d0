package app.core;

/** The key that a MediaPredicate is asked about. */
public class MediaKey {
}
