package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

/**
 * Base of the generated prop delegates. Subclasses handle their own prop names in setProperty or
 * updateProperty and pass the rest here, where the manager's @ReactProp setters apply them.
 */
public class BaseViewPropertySetter<T extends View, U extends BaseViewManager> implements ViewRegistry<T> {
    public final U manager;
    private ViewPropertyUpdater<T> setters;

    public BaseViewPropertySetter(U manager) {
        this.manager = manager;
        // The delegate hands itself to its manager, which applies props through it.
        manager.setDelegate(this);
    }

    @Override
    public void setProperty(View view, Object value, String name) {
        updateProperty(view, value, name);
    }

    public void updateProperty(View view, Object value, String name) {
        if (setters == null) {
            setters = new ViewPropertyUpdater<>(manager);
        }
        setters.setProperty(view, value, name);
    }

    @Override
    public void setPropertyArray(View view, ReadableArray args, String commandName) {}

    /** A boolean prop; null gives the fallback. */
    public static boolean readBoolean(Object value, boolean fallback) {
        return value == null ? fallback : (Boolean) value;
    }

    /** A float prop; null gives the fallback. */
    public static float readFloat(Object value, float fallback) {
        return value == null ? fallback : ((Number) value).floatValue();
    }

    /** An integer prop; null gives the fallback. */
    public static int readInt(Object value, int fallback) {
        return value == null ? fallback : ((Number) value).intValue();
    }

    /** A number prop, or null when it is null. */
    public Number readNumber(View view, Object value) {
        return (Number) value;
    }
}
