package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

/**
 * Adds a dialog view on top of the container that holds its anchor.
 */
public final class DialogTransitionHelper {
    private DialogTransitionHelper() {}

    public static DialogTransition create(View anchor, View dialogView) {
        Iterator iter = new ViewChildrenIterator(ViewTreeUtils.ancestorsOf(anchor));
        ViewGroup container = (ViewGroup) iter.next();
        container.addView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new DialogTransition(container, dialogView);
    }
}
