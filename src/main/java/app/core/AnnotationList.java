package app.core;

import android.util.Pair;

import java.util.ArrayList;

/**
 * A marker's annotations: entries alternate key and value, and types holds one type code per pair.
 */
public final class AnnotationList {
    public final ArrayList<String> entries = new ArrayList<>();
    public final ArrayList<Integer> types = new ArrayList<>();

    public final synchronized String keyAt(int index) {
        return entries.get(index * 2);
    }

    public final synchronized String valueAt(int index) {
        return entries.get(index * 2 + 1);
    }

    /** Copies of the entries and the type codes, taken together. */
    public final synchronized Pair<ArrayList<String>, ArrayList<Integer>> snapshot() {
        return new Pair<>(new ArrayList<>(entries), new ArrayList<>(types));
    }
}
