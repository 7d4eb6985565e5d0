/*
 * Creates a fixed-size holder for a loading placeholder. createLayout builds the frame and fully
 * configures the PlaceholderView, including its theme-driven durations, type and animation flag,
 * before super() receives the frame. The constructor then finds the same view again through its
 * id, 2001.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorletix.hzosgallery.R;

/**
 * Holder whose item view is a square frame containing a single {@link PlaceholderView}.
 */
public final class LoadingPlaceholder extends ContainerBase {

    public final PlaceholderView placeholderView;

    /**
     * size is used for both width and height, in pixels.
     */
    public LoadingPlaceholder(ViewGroup root, int size) {
        super(createLayout(root, size));

        placeholderView = (PlaceholderView) Preconditions2.requireView(itemView, 2001);
    }

    /**
     * The method is static because it must run before super(), when no instance fields are
     * available.
     */
    private static FrameLayout createLayout(ViewGroup root, int size) {
        Context context = root.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        frameLayout.setClipChildren(true);

        PlaceholderView placeholderView = new PlaceholderView(context);
        Context placeholderContext = placeholderView.getContext();

        // The background colour comes from a theme attribute and falls back to 0 if that attribute
        // does not resolve.
        placeholderView.setBackgroundColor(ThemeColors.resolveColor(placeholderContext, R.attr.ocSemanticBackgroundLoadingPlaceholderDefualt, 0));
        View.inflate(placeholderContext, 2131492897, placeholderView);

        View activeView = placeholderView.findViewById(R.id.placeholder_active);
        // The inflated layout must contain placeholder_active; checkNotNull is given this message
        // for the case where it is missing.
        ActivityLookup.checkNotNull("View @id/placeholder_active should be present", activeView);
        placeholderView.activeView = activeView;

        TypedValue fadeInValue = ObjectFactories.newTypedValue();
        // Each duration is taken from a theme attribute when one resolves, otherwise 200 for
        // fade-in and 500 for fade-out.
        placeholderView.fadeInDuration = placeholderContext.getTheme().resolveAttribute(2130969416, fadeInValue, true) ? fadeInValue.data : 200;

        TypedValue fadeOutValue = ObjectFactories.newTypedValue();
        placeholderView.fadeOutDuration = placeholderContext.getTheme().resolveAttribute(2130969419, fadeOutValue, true) ? fadeOutValue.data : 500;

        // Clipping to the outline keeps the content inside the view's outline shape.
        placeholderView.setClipToOutline(true);

        TypedArray attrs = placeholderContext.obtainStyledAttributes(null, PlaceholderStyleable.attrs, 0, 0);
        // With no styled values present, type defaults to 0 and animated defaults to true.
        int type = attrs.getInteger(1, 0);
        placeholderView.animated = attrs.getBoolean(0, true);
        PlaceholderView.applyType(placeholderView, type);
        attrs.recycle();

        // The id must match the one the constructor looks up through requireView.
        placeholderView.setId(2001);
        // The placeholder fills the whole square frame.
        placeholderView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(placeholderView);

        return frameLayout;
    }
}
