package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderUtils {
    // Sends one call and rethrows an exception that the remote side wrote into the reply.
    public static void transact(IBinder remote, Parcel data, Parcel reply, int code) throws RemoteException {
        remote.transact(code, data, reply, 0);
        reply.readException();
    }
}
