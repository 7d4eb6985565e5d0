// Stand-in for one stream of the realtime request-stream service (AIDL interface).
package com.lorletix.presence.realtimeinfra;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStream extends IInterface {
    void amend(byte[] data) throws RemoteException;

    void cancel() throws RemoteException;
}
