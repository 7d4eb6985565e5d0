package app.core;

import java.util.ArrayList;
import java.util.List;

/** The headers of a request in the order they were added; names match without case. */
public final class Headers {
    private final List<String> namesAndValues;

    public Headers() {
        this.namesAndValues = new ArrayList<>();
    }

    public Headers(Headers other) {
        this.namesAndValues = new ArrayList<>(other.namesAndValues);
    }

    public void add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
    }

    /** The last value given for name, or null. */
    public String get(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    public int size() {
        return namesAndValues.size() / 2;
    }

    public String name(int index) {
        return namesAndValues.get(index * 2);
    }

    public String value(int index) {
        return namesAndValues.get(index * 2 + 1);
    }
}
