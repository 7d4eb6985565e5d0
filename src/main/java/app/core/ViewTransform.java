package app.core;

import android.view.View;

/**
 * One function class for several call sites; id picks the body. 4, 5 and 6 give the React host's
 * C++ packages, which are native and never loaded here, so each gives none.
 */
public final class ViewTransform implements UnaryFunction {
    public final int id;

    public ViewTransform(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 4:
            case 5:
            case 6:
                return EmptyItems.INSTANCE;
            // 11 to 14 serve the hero player's media controls: 11 enables a view by one flag, 12
            // shows the loading indicator while the player loads, 13 and 14 take [flag, controls
            // enabled]: 13 enables the skip buttons, 14 shows the volume indicator.
            case 11:
                return value;
            case 12:
                return value == PlayerState.Initializing ? View.VISIBLE : View.GONE;
            case 13:
                return allTrue((Object[]) value);
            case 14:
                return allTrue((Object[]) value) ? View.VISIBLE : View.GONE;
            default:
                throw new IllegalArgumentException("No transform " + id);
        }
    }

    private static boolean allTrue(Object[] values) {
        for (Object value : values) {
            if (!Boolean.TRUE.equals(value)) {
                return false;
            }
        }
        return true;
    }
}
