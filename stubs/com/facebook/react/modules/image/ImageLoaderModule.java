// Stand-in for React Native's ImageLoaderModule: loads and prefetches images for JavaScript,
// keeping each pending request by id until it ends.
package com.facebook.react.modules.image;

import app.core.AppReactContext;
import app.core.ContextHolder;

import com.facebook.react.module.annotations.ReactModule;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = "ImageLoader")
public final class ImageLoaderModule extends ContextHolder {
    public final Map<Integer, Object> enqueuedRequests = new HashMap<>();

    public ImageLoaderModule(AppReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImageLoader";
    }

    /** Forgets the request once it has ended. */
    public static void A00(ImageLoaderModule module, int requestId) {
        synchronized (module.enqueuedRequests) {
            module.enqueuedRequests.remove(requestId);
        }
    }
}
