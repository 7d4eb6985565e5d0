/*
 * Process-wide state is built once in the static initializer. It holds a scope over IoContext, an
 * empty label, and an ItemCache sized by AppConstants.CACHE_SIZE.
 */
package app.core;

public abstract class AppGlobals {
    public static final ItemRepository<CacheEntry> cache;
    public static final Continuation scope;
    public static AppState current;
    public static String label;

    static {
        DispatcherHolder kk = Dispatchers.INSTANCE;
        scope = ScopeUtils.scopeOf(IoContext.INSTANCE);
        label = "";
        Integer integer = AppConstants.CACHE_SIZE;
        cache = new ItemCache(integer, 1, 1);
    }
}
