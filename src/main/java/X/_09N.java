package X;

/** A value computed on first use. */
public interface _09N<T> {
    T getValue();
}
