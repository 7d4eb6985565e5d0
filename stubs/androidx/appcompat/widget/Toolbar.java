// Stand-in for AndroidX's Toolbar widget: a plain FrameLayout.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
    public Toolbar(Context context) {
        super(context);
    }
}
