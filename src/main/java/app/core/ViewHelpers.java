package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public final class ViewHelpers {
    public static int entryIntValue(Map.Entry entry) {
        return ((Number) entry.getValue()).intValue();
    }

    public static void removeFromParent(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
