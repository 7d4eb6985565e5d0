/*
 * Pairs a DrawableSpec with a nullable Integer; the empty constructor leaves both null, and only
 * value can change afterwards.
 */
package app.core;

public final class OptionalSpec {

    public final DrawableSpec spec;
    public Integer value;

    public OptionalSpec() {
        this(null, null);
    }

    public OptionalSpec(final DrawableSpec spec, final Integer value) {
        this.value = value;
        this.spec = spec;
    }

}
