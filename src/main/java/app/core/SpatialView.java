package app.core;

import android.content.Context;
import android.view.View;

/** The view that shows a video's stereo picture; it stays hidden until stereo settings apply. */
public class SpatialView extends View {
    public SpatialView(Context context) {
        super(context);
    }
}
