/*
 * Applies props to views of one ViewManager through a ViewManagerSetter that is resolved once per
 * manager class in the constructor. The setter is taken from the shared SetterCache map, found
 * with SetterCache.lookupSetter on a miss, or else replaced by a FallbackViewManagerSetter.
 * Whichever one results is cached for later instances of the same class. setProperty passes the
 * view and name to Preconditions2.checkProperty, then delegates to that setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater.FallbackViewManagerSetter;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater.ViewManagerSetter;

import java.util.Map;

public final class ViewPropertyUpdater<T extends View> implements ViewRegistry<T> {
   public final ViewManagerSetter<ViewManager<T, ?>, T> setter;
   public final ViewManager<T, ?> viewManager;

    public ViewPropertyUpdater(ViewManager<T, ?> viewManager) {
        this.viewManager = viewManager;
        Class cls = viewManager.getClass();
        Map setterCache = SetterCache.setters;
        ViewManagerSetter viewManagerSetter = (ViewManagerSetter) setterCache.get(cls);
        if (viewManagerSetter == null) {
            viewManagerSetter = (ViewManagerSetter) SetterCache.lookupSetter(cls);
            if (viewManagerSetter == null) {
                viewManagerSetter = new FallbackViewManagerSetter<>(cls);
            }
            // The fallback is cached as well, so a class without a looked-up setter goes through
            // lookupSetter only once.
            setterCache.put(cls, viewManagerSetter);
        }
        this.setter = viewManagerSetter;
    }

    @Override
    public void setProperty(View view, Object obj, String str) {
        Preconditions2.checkProperty(view, str);
        this.setter.AKN(view, this.viewManager, obj, str);
    }

    @Override
    public void setPropertyArray(View view, ReadableArray readableArray, String str) {

    }
}
