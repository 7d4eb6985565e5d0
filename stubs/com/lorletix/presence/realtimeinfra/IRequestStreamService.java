// Stand-in for the realtime request-stream service (AIDL interface).
package com.lorletix.presence.realtimeinfra;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRequestStreamService extends IInterface {
    String DESCRIPTOR = "com.lorletix.presence.realtimeinfra.IRequestStreamService";

    /** Opens a stream for the request; its events reach handler. */
    IStream createStream(AuthInfo authInfo, String headers, String body, String instrumentationData,
            IStreamEventHandler handler) throws RemoteException;
}
