/*
 * Immutable pair of DrawableSpec values, first and second, stored exactly as passed in.
 */
package app.core;

public final class DualDrawableSpec {

    public final DrawableSpec first;
    public final DrawableSpec second;

    public DualDrawableSpec(DrawableSpec first, DrawableSpec second) {
        this.first = first;
        this.second = second;
    }
}
