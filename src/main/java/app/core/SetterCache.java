package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The prop setters of view-manager classes, found once per class.
 */
public final class SetterCache {
    public static final Map<Class<?>, Object> setters = new HashMap<>();

    private SetterCache() {}

    /** The generated "$$PropsSetter" class beside the manager class, or null when there is none. */
    public static Object lookupSetter(Class<?> managerClass) {
        try {
            return Class.forName(managerClass.getName() + "$$PropsSetter").getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the props setter of " + managerClass, e);
        }
    }
}
