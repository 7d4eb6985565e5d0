/*
 * Object with no state; the int constructor ignores its argument.
 */
package app.core;

public final class EnforcementCompanion {

    public EnforcementCompanion() {
        super();
    }

    public EnforcementCompanion(int unused) {
    }
}
