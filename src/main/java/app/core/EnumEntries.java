package app.core;

/** The constants of an enum, looked up by constant. */
public interface EnumEntries<T extends Enum<T>> {
    boolean contains(Object o);

    int indexOf(Object o);

    int lastIndexOf(Object o);
}
