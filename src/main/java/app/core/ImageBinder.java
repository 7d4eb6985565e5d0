package app.core;

import android.widget.ImageView;

import com.facebook.common.callercontext.CallerContext;

/**
 * Shows an image source in a plain ImageView with the given options.
 */
public final class ImageBinder {
    private ImageBinder() {}

    public static void bind(ImageView view, Object listener, ImageDisplayOptions options, ImageSource source, CallerContext callerContext) {
        if (options.scaleType != null) {
            view.setScaleType(options.scaleType.scaleType);
        }
        view.setImageURI(source.uri);
    }
}
