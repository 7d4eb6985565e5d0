package app.core;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a view's ancestors.
 */
public final class ViewTreeUtils {
    private ViewTreeUtils() {}

    /** The anchor's ancestors that can hold a dialog: the window's content containers. */
    public static FilteredSequence ancestorsOf(View anchor) {
        List<View> ancestors = new ArrayList<>();
        for (ViewParent parent = anchor.getParent(); parent instanceof View; parent = parent.getParent()) {
            ancestors.add((View) parent);
        }
        Function1<View, Boolean> isContainer = view -> view.getId() == android.R.id.content;
        Sequence<View> source = ancestors::iterator;
        return new FilteredSequence(isContainer, source);
    }
}
