package app.core;

/** The task that a MediaPredicate belongs to. */
public class ParentTask {
}
