package app.core;

import java.io.Serializable;

/** What an EnumEntriesList is serialized as: its entries, restored as a new list. */
public final class EnumEntriesSerialized<T extends Enum<T>> implements Serializable {
    public final T[] entries;

    public EnumEntriesSerialized(T[] entries) {
        this.entries = entries;
    }

    private Object readResolve() {
        return new EnumEntriesList<>(entries);
    }
}
