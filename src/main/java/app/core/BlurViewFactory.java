package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the Blur component's views by type, and knows each context's root by its label.
 */
public class BlurViewFactory {
    public final Map<String, BlurRootView> roots = new HashMap<>();

    public BlurView create(Context context, String type, String contextLabel) {
        BlurView view = "backgroundRoot".equals(type) ? new BlurRootView(context, this) : new BlurViewBase(context, this);
        view.setContextLabel(contextLabel);
        return view;
    }
}
