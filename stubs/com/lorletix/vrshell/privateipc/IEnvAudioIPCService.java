// Stand-in for the shell's IEnvAudioIPCService AIDL interface. The app writes its own parcels, so the
// proxy only carries the service's binder.
package com.lorletix.vrshell.privateipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IEnvAudioIPCService extends IInterface {
    String DESCRIPTOR = "com.lorletix.vrshell.privateipc.IEnvAudioIPCService";

    abstract class Stub extends Binder implements IEnvAudioIPCService {
        public static final class Proxy implements IEnvAudioIPCService {
            public IBinder binder;

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
