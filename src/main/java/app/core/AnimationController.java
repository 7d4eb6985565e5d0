package app.core;

/**
 * The hierarchy of a placeholder image view.
 */
public final class AnimationController {
    public final HierarchyBuilder builder;

    public AnimationController(HierarchyBuilder builder) {
        this.builder = builder;
    }

    public static HierarchyBuilder builderOf(AnimationController controller) {
        return controller.builder;
    }
}
