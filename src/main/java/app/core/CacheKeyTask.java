package app.core;

import com.facebook.react.panelapp.ShareToNativeAppsModule;

// A new caching request for a key clears an earlier cancel of that key
public final class CacheKeyTask implements Runnable {
    public final ShareToNativeAppsModule module;
    public final String cacheKey;

    public CacheKeyTask(ShareToNativeAppsModule module, String cacheKey) {
        this.module = module;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        module.cancelledCacheKeys.remove(cacheKey);
    }
}
