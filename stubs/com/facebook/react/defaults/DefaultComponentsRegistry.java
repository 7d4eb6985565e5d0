// Stand-in for React Native's DefaultComponentsRegistry: registers the default native components
// with the renderer; there is no native renderer here, so it records the factory only.
package com.facebook.react.defaults;

import com.facebook.react.fabric.ComponentFactory;

public final class DefaultComponentsRegistry {
    /** The factory registered last. */
    public static volatile ComponentFactory registered;

    private DefaultComponentsRegistry() {}

    public static void register(ComponentFactory componentFactory) {
        registered = componentFactory;
    }
}
