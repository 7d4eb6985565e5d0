// Stand-in for the client proxy of the ICameraBarLaunchService AIDL interface. The app writes its own
// parcels and transacts on the service's binder.
package com.lorletix.systemux.sharing.aidl;

import android.os.IBinder;
import android.os.IInterface;

public final class ICameraBarLaunchService$Stub$Proxy implements ICameraBarLaunchService {
    public IBinder mRemote;

    @Override
    public IBinder asBinder() {
        return mRemote;
    }
}
