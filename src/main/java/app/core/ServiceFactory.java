package app.core;

import java.util.Collection;

/**
 * Looks up a set binding (a StaticBinding) by id.
 */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static Collection create(int id) {
        return (Collection) ServiceLocator.resolve(id);
    }
}
