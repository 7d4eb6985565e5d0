/*
 * Holds a nullable Float and Integer; the no-argument constructor leaves both null, and only
 * intValue can be reassigned later.
 */
package app.core;

public final class BoxedPair {

    public Integer intValue;
    public final Float floatValue;

    public BoxedPair() {
        this(null, null);
    }

    public BoxedPair(final Float floatValue, final Integer intValue) {
        this.intValue = intValue;
        this.floatValue = floatValue;
    }
}
