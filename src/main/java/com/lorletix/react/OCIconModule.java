/*
 * Looks up a drawable resource by name in the app's own package through a synchronous bridge
 * method, returning its integer id as a Double or null when no drawable has that name; getName
 * supplies the module name the bridge registers.
 */
package com.lorletix.react;

import app.core.BaseModule;
import app.core.Preconditions2;
import app.core.ReactContext2;

import android.content.Context;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(name = "OCIconModule")
public final class OCIconModule extends BaseModule implements TurboModule {
    public OCIconModule(ReactContext2 reactContext) {
        super(reactContext);
        // Only the one-argument constructor runs this argument check; the other two constructors
        // pass the context straight to the base class.
        Preconditions2.checkArg(reactContext, 0);
    }

    public OCIconModule(ReactContext2 reactContext, int i) {
        super(reactContext);
    }

    public OCIconModule(ReactContext2 reactContext, int i, int j) {
        super(reactContext);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final Double getResourceId(String resourceName) {
        Preconditions2.checkArg(resourceName, 0);
        Context presentableContext = reactContext;
        Preconditions2.checkNotNull(presentableContext);
        // getIdentifier returns 0 for an unknown name, which becomes null; a found id such as 42
        // comes back as 42.0, since dividing by 1.0 leaves it unchanged.
        int resourceId = presentableContext.getResources().getIdentifier(resourceName, "drawable", presentableContext.getPackageName());
        if (resourceId != 0) {
            return Double.valueOf(((double) resourceId) / 1.0d);
        }
        return null;
    }

    @Override
    public final String getName() {
        return "OCIconModule";
    }
}
