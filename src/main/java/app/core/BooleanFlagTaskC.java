/*
 * Boolean MediaPredicate that passes its parent task straight to the superclass.
 */
package app.core;

public final class BooleanFlagTaskC extends MediaPredicate<Boolean> {
    public BooleanFlagTaskC(ParentTask parent) {
        super(parent);
    }
}
