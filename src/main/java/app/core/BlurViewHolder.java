package app.core;

/**
 * Mutable slot for a blur view; it is null until assigned.
 */
public final class BlurViewHolder {
    public BlurViewBase blurView;
}
