// Stand-in for the system UI's camera bar launch service (bound with the action
// com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService): an in-process Binder that keeps the
// launch listeners its clients register (transaction 3) until they unregister them (4).
package com.lorletix.systemux.sharing;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraBarLaunchService extends Binder {
    static final int REGISTER_LISTENER = 3;
    static final int UNREGISTER_LISTENER = 4;

    public final List<IBinder> listeners = new CopyOnWriteArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != REGISTER_LISTENER && code != UNREGISTER_LISTENER) {
            return false;
        }
        data.enforceInterface(ICameraBarLaunchService.DESCRIPTOR);
        IBinder listener = data.readStrongBinder();
        if (code == UNREGISTER_LISTENER) {
            listeners.remove(listener);
        } else if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        reply.writeNoException();
        return true;
    }
}
