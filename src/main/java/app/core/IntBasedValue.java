package app.core;

/**
 * A value type that carries one int.
 */
public class IntBasedValue {
    public final int value;

    public IntBasedValue(int value) {
        this.value = value;
    }
}
