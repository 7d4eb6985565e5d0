package app.core;

import java.io.Serializable;

/** A compiled lambda that is not suspending; it knows only its arity. */
public abstract class LambdaBase implements Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
