// Stand-in for React Native's ViewManagerPropertyUpdater: the setter types that apply one prop
// to a view through its manager.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ViewManagerPropertyUpdater {
    private ViewManagerPropertyUpdater() {}

    /** Applies props by name; generated ones are the managers' $$PropsSetter classes. */
    public interface ViewManagerSetter<T extends ViewManager, V extends View> {
        /** Each setter gives one of the two names of the method; each calls the other. */
        default void AKN(View view, ViewManager manager, Object value, String name) {
            setProperty(view, manager, value, name);
        }

        default void setProperty(View view, ViewManager manager, Object value, String name) {
            AKN(view, manager, value, name);
        }

        void getProperties(Map<String, String> propTypes);
    }

    /** Applies props by calling the manager's @ReactProp setters found by reflection. */
    public static final class FallbackViewManagerSetter<T extends ViewManager> implements ViewManagerSetter<T, View> {
        private final Map<String, Method> setters = new HashMap<>();

        /** Setters of subclasses win; an inherited setter still reaches its override when called. */
        public FallbackViewManagerSetter(Class<?> managerClass) {
            for (Class<?> type = managerClass; type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    ReactProp prop = method.getAnnotation(ReactProp.class);
                    if (prop != null) {
                        setters.putIfAbsent(prop.name(), method);
                    }
                }
            }
        }

        /** Unknown names are ignored; null takes the annotation's default for primitives. */
        @Override
        public void AKN(View view, ViewManager manager, Object value, String name) {
            Method method = setters.get(name);
            if (method == null) {
                return;
            }
            ReactProp prop = method.getAnnotation(ReactProp.class);
            Class<?> type = method.getParameterTypes()[1];
            Object arg;
            if (type == boolean.class) {
                arg = value == null ? prop.defaultBoolean() : (Boolean) value;
            } else if (type == int.class) {
                arg = value == null ? prop.defaultInt() : ((Number) value).intValue();
            } else if (type == float.class) {
                arg = value == null ? prop.defaultFloat() : ((Number) value).floatValue();
            } else if (type == double.class) {
                arg = value == null ? (double) prop.defaultFloat() : ((Number) value).doubleValue();
            } else if (type == Integer.class) {
                arg = value == null ? null : ((Number) value).intValue();
            } else {
                arg = value;
            }
            try {
                method.invoke(manager, view, arg);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Error while updating prop " + name, e.getCause());
            }
        }

        @Override
        public void getProperties(Map<String, String> propTypes) {
            for (Map.Entry<String, Method> entry : setters.entrySet()) {
                Class<?> type = entry.getValue().getParameterTypes()[1];
                String typeName = type == boolean.class ? "boolean"
                        : type.isPrimitive() || type == Integer.class ? "number"
                        : type == String.class ? "String"
                        : type == ReadableMap.class ? "Map"
                        : type == ReadableArray.class ? "Array" : "mixed";
                propTypes.put(entry.getKey(), typeName);
            }
        }
    }
}
