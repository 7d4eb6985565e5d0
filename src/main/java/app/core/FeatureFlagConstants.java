/*
 * Shared static constants: an empty name list, a set of tracked feature categories, four feature
 * keys and a concurrent cache map. The static block adds each key to a HashSet. It rejects a null
 * key through getClass and throws on a duplicate, then wraps the set so it cannot be modified.
 */
package app.core;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public abstract class FeatureFlagConstants {
    public static final List<String> emptyNames = Collections.emptyList();
    /**
     * complementOf yields every FeatureCategory except the six listed, so any other category,
     * including one added later, is tracked.
     */
    public static final Set<FeatureCategory> trackedCategories = EnumSet.complementOf(EnumSet.of(FeatureCategory.SYSTEM, FeatureCategory.INTERNAL, FeatureCategory.VISTA, FeatureCategory.FOOTPRINT, FeatureCategory.ENVIRONMENTS, FeatureCategory.TRACKED_KEYBOARD));
    public static final Set<String> featureKeys;
    public static final ConcurrentMap<String, Object> featureCache;

    static {
        Object[] keys = {"KIOSK_ENABLED", "SHARED_MODE_ENABLED", "SHARED_MODE_IDENTITY_ENABLED", "FOA_FEATURES_ENABLED"};
        HashSet set = new HashSet(4);
        for (Object key : keys) {
            // Rejects null keys
            key.getClass();
            if (!set.add(key)) {
                throw BooleanUtils.newElementException(key, "duplicate element: ", CompatUtils.newStringBuilder());
            }
        }
        featureKeys = Collections.unmodifiableSet(set);
        featureCache = ObjectFactories.newConcurrentHashMap();
    }
}
