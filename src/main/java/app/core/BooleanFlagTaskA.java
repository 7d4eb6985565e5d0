/*
 * A MediaPredicate yielding a Boolean, built only from its parent task.
 */
package app.core;

public final class BooleanFlagTaskA extends MediaPredicate<Boolean> {
    public BooleanFlagTaskA(ParentTask parent) {
        super(parent);
    }
}
