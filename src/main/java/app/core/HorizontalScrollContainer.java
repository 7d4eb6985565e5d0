package app.core;

import android.content.Context;
import android.widget.HorizontalScrollView;

/** The horizontal scroll view of React Native's horizontal ScrollView. */
public class HorizontalScrollContainer extends HorizontalScrollView {
    public HorizontalScrollContainer(Context context) {
        super(context);
    }
}
