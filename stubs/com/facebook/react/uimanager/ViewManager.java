// Stand-in for React Native's ViewManager: creates the native views of one component name and
// applies their props. Obfuscated members keep the names the app calls them by.
package com.facebook.react.uimanager;

import android.view.View;

import app.core.AppReactContext;
import app.core.ContextHolder;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.StateWrapper;
import app.core.ViewPropertyUpdater;
import app.core.ViewRegistry;

import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class ViewManager<T extends View, C> extends ContextHolder {
    private ViewRegistry<T> delegate;
    /** Views kept for reuse, by surface; null while reuse is off. */
    public Map A01;

    public ViewManager(AppReactContext reactContext) {
        super(reactContext);
    }

    /** The component name: the class's ReactModule name, else its simple name without "Manager". */
    @Override
    public String getName() {
        ReactModule module = getClass().getAnnotation(ReactModule.class);
        String simpleName = getClass().getSimpleName();
        return module != null ? module.name() : simpleName.replaceFirst("Manager$", "");
    }

    /** A delegate handed on by the manager's property setter, else the generated or reflective setter. */
    public ViewRegistry<T> getDelegate() {
        if (delegate == null) {
            delegate = new ViewPropertyUpdater<>(this);
        }
        return delegate;
    }

    public void setDelegate(ViewRegistry<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Creates a view. By default the view class is the one that the manager's own @ReactProp
     * setters take, or else the view type of its delegate field, built with the themed context.
     */
    public View A0Q(ReactContext4 context) {
        Class<?> viewClass = null;
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(ReactProp.class)) {
                viewClass = method.getParameterTypes()[0];
            }
        }
        for (Field field : getClass().getFields()) {
            if (viewClass == null && field.getGenericType() instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                if (argument instanceof Class && View.class.isAssignableFrom((Class<?>) argument)) {
                    viewClass = (Class<?>) argument;
                }
            }
        }
        if (viewClass == null) {
            throw new IllegalStateException("No view class known for " + getName());
        }
        try {
            for (Constructor<?> constructor : viewClass.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0].isInstance(context)) {
                    return (View) constructor.newInstance(context);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a view for " + getName(), e);
        }
        throw new IllegalStateException(viewClass + " has no constructor taking the context");
    }

    /** Creates a view with the given tag, then applies its event emitters, props and state. */
    public View A0P(ReactViewProps props, StateWrapper stateWrapper, ReactContext4 context, int reactTag) {
        View view = A0Q(context);
        view.setId(reactTag);
        A0a(view, context);
        if (props != null) {
            A0Z(view, props);
        }
        if (stateWrapper != null) {
            A0S(view, props, stateWrapper);
        }
        return view;
    }

    /** Adds the event emitters of a new view. */
    public void A0a(View view, ReactContext4 context) {}

    /** Applies each prop through the delegate. */
    public void A0Z(View view, ReactViewProps props) {
        ViewRegistry<T> registry = getDelegate();
        ReadableMapKeySetIterator keys = props.backingMap.keySetIterator();
        while (keys.hasNextKey()) {
            String name = keys.nextKey();
            registry.setProperty(view, props.getValue(name), name);
        }
    }

    /** Applies new state to a view; views here keep none. */
    public void A0S(View view, ReactViewProps props, StateWrapper stateWrapper) {}

    public Map<String, Object> A0U() {
        return getExportedCustomDirectEventTypeConstants();
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    /** Called when a surface stops. */
    public void A0W(int surfaceId) {}

    public void A0X(View view) {
        onDropViewInstance(view);
    }

    public void onDropViewInstance(View view) {}
}
