// Stand-in for React Native's CxxCallbackImpl: a callback into the JavaScript runtime, through
// which a turbo module emits its events. With no runtime here, it hands the call to the given
// callback.
package com.facebook.react.bridge;

public final class CxxCallbackImpl implements Callback {
    private final Callback target;

    public CxxCallbackImpl(Callback target) {
        this.target = target;
    }

    @Override
    public void invoke(Object... args) {
        target.invoke(args);
    }
}
