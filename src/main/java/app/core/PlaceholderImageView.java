package app.core;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.common.callercontext.CallerContext;

/**
 * A placeholder image view with a hierarchy of settings, used when the player view does not
 * show its placeholder in a plain ImageView.
 */
public final class PlaceholderImageView extends ImageView {
    public final AnimationController hierarchy;

    public PlaceholderImageView(Context context) {
        super(context);
        this.hierarchy = new AnimationController(new HierarchyBuilder(this));
    }

    public final AnimationController getHierarchy() {
        return hierarchy;
    }

    public final void setImageURI(String uri, CallerContext callerContext) {
        setImageURI(uri != null ? Uri.parse(uri) : null);
    }
}
