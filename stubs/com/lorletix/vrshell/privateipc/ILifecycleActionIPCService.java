// Stand-in for the shell's ILifecycleActionIPCService AIDL interface. The app writes its own parcels, so the
// proxy only carries the service's binder.
package com.lorletix.vrshell.privateipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILifecycleActionIPCService extends IInterface {
    String DESCRIPTOR = "com.lorletix.vrshell.privateipc.ILifecycleActionIPCService";

    abstract class Stub extends Binder implements ILifecycleActionIPCService {
        public static final class Proxy implements ILifecycleActionIPCService {
            public IBinder binder;

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
