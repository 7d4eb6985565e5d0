package app.core;

/**
 * The settings of a placeholder image view's hierarchy; commit applies them to the view.
 */
public final class HierarchyBuilder {
    public final PlaceholderImageView view;
    public PlaceholderScaleType scaleType = PlaceholderScaleType.SCALE_CENTER_INSIDE;

    public HierarchyBuilder(PlaceholderImageView view) {
        this.view = view;
    }

    public static void commit(HierarchyBuilder builder) {
        builder.view.setScaleType(builder.scaleType.scaleType);
    }

    public final void invalidateSelf() {
        view.invalidate();
    }
}
