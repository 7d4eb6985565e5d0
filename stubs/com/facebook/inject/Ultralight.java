// Stand-in for Facebook's Ultralight injector: resolves a binding id through the app's own
// static bindings.
package com.facebook.inject;

import app.core.SingletonSupplier;

public final class Ultralight {
    private Ultralight() {}

    public static Object A00(int bindingId) {
        return SingletonSupplier.createValue(bindingId);
    }
}
