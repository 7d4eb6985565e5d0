/*
 * IntBasedValue constructed with 0 that wraps one DualDrawableSpec, fixed at construction.
 */
package app.core;

public final class DualDrawableHolder extends IntBasedValue {

    public final DualDrawableSpec spec;

    public DualDrawableHolder(final DualDrawableSpec spec) {
        super(0);
        this.spec = spec;
    }
}
