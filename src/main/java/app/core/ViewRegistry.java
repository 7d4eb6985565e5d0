package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/**
 * The property delegate of a view manager: applies one prop, or runs one command, on a view.
 */
public interface ViewRegistry<T extends View> extends ViewCommandHandler<T> {
    void setProperty(View view, Object value, String name);

    void setPropertyArray(View view, ReadableArray args, String commandName);
}
