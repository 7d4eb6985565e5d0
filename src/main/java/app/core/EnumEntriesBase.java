package app.core;

/** Base of an enum's entries. */
public abstract class EnumEntriesBase<T> {
    /** The argument is ignored; this behaves like a no-arg constructor. */
    public EnumEntriesBase(int i) {
    }
}
