package app.core;

import java.util.Iterator;
import java.util.Map;

/** The values of an entry iterator. */
public final class EntryValueIterator<K, V> extends TransformingIterator<Map.Entry<K, V>, V> {
    public EntryValueIterator(Iterator<Map.Entry<K, V>> entries) {
        super(entries);
    }

    @Override
    public final V transform(Map.Entry<K, V> entry) {
        return entry.getValue();
    }
}
