/*
 * A MediaPredicate over Booleans whose only input is its parent task.
 */
package app.core;

public final class BooleanFlagTaskB extends MediaPredicate<Boolean> {
    public BooleanFlagTaskB(ParentTask parent) {
        super(parent);
    }
}
