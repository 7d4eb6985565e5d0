// Stand-in for the client proxy of the IVideoTrimmerBinder AIDL interface. The app writes its own
// parcels and transacts on the service's binder.
package com.lorletix.metacam.ipc;

import android.os.IBinder;
import android.os.IInterface;

public final class IVideoTrimmerBinder$Stub$Proxy implements IInterface {
    public IBinder remote;
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
