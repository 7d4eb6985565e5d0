package app.core;

/**
 * The hierarchy of a placeholder image view.
 */
public final class AnimationController {
    public final HierarchyBuilder builder;
    /** The hierarchy's layers; a placeholder view's has none. */
    public ImageLayersDrawable drawable = new ImageLayersDrawable(new android.graphics.drawable.Drawable[0]);

    public AnimationController(HierarchyBuilder builder) {
        this.builder = builder;
    }

    /** Shows the progress (0 to 1) on the progress layer, as its level. */
    public static void advance(AnimationController controller, float progress) {
        controller.drawable.getFrame(3).setLevel(Math.round(progress * 10000));
    }

    public static HierarchyBuilder builderOf(AnimationController controller) {
        return controller.builder;
    }
}
