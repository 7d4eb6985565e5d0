package app.core;

import android.content.Context;

/**
 * Sets up a new placeholder image view: its hierarchy takes the default scale type.
 */
public final class ViewConfigurator {
    private ViewConfigurator() {}

    public static void configure(Context context, PlaceholderImageView view) {
        HierarchyBuilder.commit(AnimationController.builderOf(view.getHierarchy()));
    }
}
