/*
 * Backs a list view of an enum's constants with an array in ordinal order, and answers contains,
 * indexOf and lastIndexOf by looking up the element's ordinal instead of scanning. Serialization
 * goes through EnumEntriesSerialized: writeReplace swaps in that form, and readObject refuses to
 * restore this class directly from a stream.
 */
package app.core;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class EnumEntriesList <T extends Enum<T>> extends EnumEntriesBase <T> implements Serializable, EnumEntries <T> {
    /**
     * Each constant must sit at the position equal to its ordinal; the lookups below rely on this.
     */
    public final T[] entries;

    public EnumEntriesList(T[] entries) {
        super(0);
        this.entries = entries;
    }


    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new EnumEntriesSerialized<>(this.entries);
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Enum) {
            Enum element = (Enum) o;
            Checks.checkNotNullParameter(element, 0);
            T[] entries = this.entries;
            int index = element.ordinal();
            Checks.checkNotNullParameter(entries, 0);
            // An ordinal outside the array, e.g. from a constant of a larger enum, means absent;
            // otherwise identity at that slot decides, so a constant of another enum with the same
            // ordinal is rejected.
            if (index < 0 || index >= entries.length) {
                return false;
            }
            return entries[index] == element;
        }
        return false;
    }

    @Override
    public final int indexOf(Object o) {
        // Each constant occupies one slot, so indexOf and lastIndexOf always give the same answer;
        // non-enum arguments, null included, yield -1.
        if (o instanceof Enum) {
            Enum element = (Enum) o;
            Checks.checkNotNullParameter(element, 0);
            int index = element.ordinal();
            T[] entries = this.entries;
            Checks.checkNotNullParameter(entries, 0);
            if (index < 0 || index >= entries.length || entries[index] != element) {
                return -1;
            }
            return index;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof Enum) {
            Enum element = (Enum) o;
            Checks.checkNotNullParameter(element, 0);
            int index = element.ordinal();
            T[] entries = this.entries;
            Checks.checkNotNullParameter(entries, 0);
            if (index < 0 || index >= entries.length || entries[index] != element) {
                return -1;
            }
            return index;
        }
        return -1;
    }
}
