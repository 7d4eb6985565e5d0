/*
 * Has no fields or behaviour of its own; the int constructor ignores its argument.
 */
package app.core;

public final class EnforcementPolicy {

    public EnforcementPolicy() {
        super();
    }

    public EnforcementPolicy(int unused) {
    }
}
