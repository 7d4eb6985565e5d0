// Stand-in for the client proxy of the INotificationProvider AIDL interface. The app writes its own
// parcels and transacts on the service's binder.
package com.lorletix.vrshell.notifications;

import android.os.IBinder;
import android.os.IInterface;

public final class INotificationProvider$Stub$Proxy implements IInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
