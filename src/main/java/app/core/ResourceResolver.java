package app.core;

import android.content.Context;

/**
 * Finds the drawable resource that an image source names ("my-image" names my_image).
 */
public final class ResourceResolver {
    private ResourceResolver() {
    }

    /** The drawable's id, or 0 when there is none (or no context or name). */
    public static int resolveResourceId(Context context, String name) {
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        String resourceName = name.toLowerCase(java.util.Locale.ROOT).replace("-", "_");
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }
}
