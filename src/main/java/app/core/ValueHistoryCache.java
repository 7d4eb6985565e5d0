/*
 * Tracks recent values reported for each named key in an LRU cache and dumps them as text. onValue
 * records a value and its source under a name, keeping at most five entries newest first and
 * skipping a repeat of the newest one. getKey renders every cached key's entries as JSON objects
 * inside a bracketed, tab-indented list, one group per key.
 */
package app.core;

import android.util.Log;
import android.util.LruCache;

import shaded.com.google.common.base.Joiner;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueHistoryCache implements ConfigListener {
    public final LruCache<String, ValueHistory<Object>> cache;
    public final Clock clock;

    public ValueHistoryCache(final int maxSize) {
        Clock clock = Clock.SYSTEM;
        // LruCache counts each key's history as one unit by default, so maxSize limits the number
        // of keys, not entries.
        this.cache = new LruCache<>(maxSize);
        this.clock = clock;
    }

    @Override
    public String getKey() {
        // snapshot works on a copy, so the dump does not hold the cache lock while iterating and
        // does not change the LRU order.
        Map<String, ValueHistory<Object>> snapshot = this.cache.snapshot();
        int size = snapshot.size();
        StringBuilder sb = CollectionFactory.newStringBuilder();
        sb.append("[\n");
        Iterator iterator = HandlerFactory.entryIterator(snapshot);
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = MapHelpers.nextEntry(iterator);
            ValueHistory valueHistory = (ValueHistory) entry.getValue();
            Object key = entry.getKey();
            LinkedList list = ArrayListFactory.newLinkedList();
            for (Iterator entries = valueHistory.values.iterator(); entries.hasNext();) {
                ValueEntry valueEntry = (ValueEntry) entries.next();
                JSONObject newJsonObject = ArrayListFactory.newJsonObject();
                // A failing put is logged and the partly filled object is still added to the list.
                try {
                    newJsonObject.put("name", key);
                    newJsonObject.put("value", valueEntry.value);
                    newJsonObject.put("source", valueEntry.source);
                    newJsonObject.put("time", valueEntry.timeMillis);
                } catch (JSONException e) {
                    Log.e("ValueEntry", "dumpToString: exception while constructing json", e);
                }
                list.add(newJsonObject);
            }
            // Each key's group starts with a tab; its JSON objects go to Joiner.A00 with the
            // separator ",\n\t".
            sb.append("\t");
            StringBuilder joined = CollectionFactory.newStringBuilder();
            Joiner.A00(",\n\t", joined, list.iterator());
            HandlerFactory.appendBuilder(sb, joined);
            int next = i + 1;
            // Comma after every group except the last: with size 3, i values 0 and 1 get ",\n" and
            // 2 gets "\n".
            sb.append(i < size + (-1) ? ",\n" : "\n");
            i = next;
        }
        sb.append("]");
        return StringUtils.toStringValue(sb);
    }

    @Override
    public void onValue(Object obj, String str, String str2) {
        // Any exception below is caught and dropped, so a failed record never reaches the caller.
        try {
            // get marks the key as most recently used, so keys that keep receiving values are
            // evicted last.
            ValueHistory<Object> valueHistory = this.cache.get(str);
            if (valueHistory == null) {
                // The first value for a key starts a new history and returns without any duplicate
                // check.
                this.cache.put(str, new ValueHistory<>(this.clock, obj, str2));
                return;
            }
            Deque<ValueEntry<Object>> values = valueHistory.values;
            ValueEntry<Object> peek = values.peek();
            ValueEntry<Object> valueEntry = new ValueEntry<>(str2, obj);
            if (valueEntry == peek) {
                return;
            }
            // Skip consecutive duplicates of the same value and source
            if (peek != null && EqualityUtils.objectsEqual(valueEntry.value, peek.value) && EqualityUtils.objectsEqual(valueEntry.source, peek.source)) {
                return;
            }
            values.addFirst(valueEntry);
            // Caps each history at five entries by dropping the oldest from the tail; a sixth
            // distinct value evicts the first.
            if (values.size() > 5) {
                values.pollLast();
            }
        } catch (Exception unused) {
        }
    }
}
