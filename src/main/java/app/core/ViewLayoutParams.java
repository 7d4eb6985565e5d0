package app.core;

import android.view.ViewGroup;

// Width and height of a view in its parent
public class ViewLayoutParams extends ViewGroup.LayoutParams {
    public ViewLayoutParams(int width, int height) {
        super(width, height);
    }
}
