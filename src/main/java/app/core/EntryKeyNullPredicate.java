/*
 * Entry filter that passes an entry when BooleanUtils.isNotNull accepts its key; NullKeySafeMap
 * uses it to hide null-key entries.
 */
package app.core;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Map;

public final class EntryKeyNullPredicate implements Predicate<Map.Entry<String, List<String>>> {
    @Override
    public final boolean apply(Map.Entry<String, List<String>> entry) {
        return BooleanUtils.isNotNull(entry.getKey());
    }
}
