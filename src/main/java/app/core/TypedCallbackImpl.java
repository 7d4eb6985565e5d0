/*
 * TypedCallback carrying a single int kind that is fixed when it is constructed.
 */
package app.core;

public final class TypedCallbackImpl implements TypedCallback {

    public final int kind;

    public TypedCallbackImpl(final int kind) {
        this.kind = kind;
    }
}
