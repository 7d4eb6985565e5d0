/*
 * One cache lookup per value type. Each maps a String and a typed ParamKey to a Boolean, so
 * boolean, double, long and string parameters are cached separately.
 */
package app.core;

public final class TypedCacheMaps {
    public final CacheLookup<String, ParamKey<Boolean>, Boolean> boolCache;
    public final CacheLookup<String, ParamKey<Double>, Boolean> doubleCache;
    public final CacheLookup<String, ParamKey<Long>, Boolean> longCache;
    public final CacheLookup<String, ParamKey<String>, Boolean> stringCache;
    
    public TypedCacheMaps(CacheLookup<String, ParamKey<Boolean>, Boolean> boolCache, CacheLookup<String, ParamKey<Double>, Boolean> doubleCache,
            CacheLookup<String, ParamKey<Long>, Boolean> longCache, CacheLookup<String, ParamKey<String>, Boolean> stringCache) {
        this.boolCache = boolCache;
        this.doubleCache = doubleCache;
        this.longCache = longCache;
        this.stringCache = stringCache;
    }
}
