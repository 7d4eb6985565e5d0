// Stand-in for React Native's ComponentFactory: the registry of native components of the
// renderer; there is no native renderer here.
package com.facebook.react.fabric;

public final class ComponentFactory {
    public ComponentFactory() {}
}
