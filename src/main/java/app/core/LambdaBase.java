package app.core;

import android.os.Parcel;
import android.os.Parcelable;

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

    /**
     * Starts a call to a shell service: its descriptor, then the window token. The result is the
     * call's one-way flag: false, the caller reads a reply.
     */
    public static boolean writeTokenHeader(Parcel data, Parcelable token, String descriptor) {
        data.writeInterfaceToken(descriptor);
        data.writeTypedObject(token, 0);
        return false;
    }
}
