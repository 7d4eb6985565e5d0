/*
 * ValueBase carrying one immutable double; the base is always constructed with 0.
 */
package app.core;

public final class DoubleValue extends ValueBase {

    public final double value;

    public DoubleValue(final double value) {
        super(0);
        this.value = value;
    }
}
