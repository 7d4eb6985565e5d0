/*
 * Mutable cache entry for one parameter. The access time and hit count can change over time, while
 * identity, limits and creation time stay fixed.
 */
package app.core;

import java.util.TreeMap;

public final class ConfigCacheRecord {
    public final String paramName;
    public final String cacheKey;
    public final long createdAt;
    public long lastAccess;
    public int hitCount;
    public final int maxHits;
    public final int version;
    public int[] valueIds;
    /**
     * Being a TreeMap, its keys iterate in ascending integer order.
     */
    public final TreeMap<Integer, Integer> valueIndex;

    public ConfigCacheRecord(String paramName, String cacheKey, TreeMap valueIndex, int[] valueIds, int hitCount, int maxHits, int version, long createdAt) {
        this.paramName = paramName;
        this.cacheKey = cacheKey;
        this.createdAt = createdAt;
        // lastAccess always starts at zero, whatever the caller passes.
        this.lastAccess = 0L;
        this.hitCount = hitCount;
        this.maxHits = maxHits;
        this.version = version;
        this.valueIds = valueIds;
        this.valueIndex = valueIndex;
    }
}
