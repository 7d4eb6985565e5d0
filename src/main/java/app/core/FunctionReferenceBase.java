package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A Kotlin function reference (owner::name), as the compiler builds it. */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(Class owner, String name, String signature, int arity, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
