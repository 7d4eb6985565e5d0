// Stand-in for React Native's ReactNativeFeatureFlagsCxxInterop: hands the app's feature-flag
// values to the native runtime. With no native runtime, the provider is kept here.
package com.facebook.react.internal.featureflags;

public final class ReactNativeFeatureFlagsCxxInterop {
    /** The provider given by the app, or null before it overrides the defaults. */
    public static volatile Object provider;

    private ReactNativeFeatureFlagsCxxInterop() {}

    public static void override(Object provider) {
        ReactNativeFeatureFlagsCxxInterop.provider = provider;
    }
}
