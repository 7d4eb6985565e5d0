/*
 * Receives the trimming service's results over Binder IPC and settles one React promise with them.
 * The two-argument constructor stores the promise and the owning module, and incoming transactions
 * are dispatched by code: the first call code carries a progress float that is read and dropped,
 * the next resolves with the output path, and the one after rejects with TRIM_ERROR. Both
 * finishing codes then call the module's releaseService, so the binding is dropped once the job
 * ends.
 */
package com.facebook.react.panelapp;

import app.core.Preconditions2;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.react.bridge.Promise;
import com.lorletix.metacam.ipc.IVideoTrimmerCallback;

public final class VideoTrimmerModule$executeTrim$callback$1 extends Binder implements IVideoTrimmerCallback {
    public Promise promise;
    public VideoTrimmerModule module;

    public VideoTrimmerModule$executeTrim$callback$1() {
        // Registers this object under the callback descriptor, so a local query for that
        // descriptor returns this object.
        this.attachInterface(this, "com.lorletix.metacam.ipc.IVideoTrimmerCallback");
    }

    public VideoTrimmerModule$executeTrim$callback$1(Promise promise, VideoTrimmerModule module) {
        this();
        this.promise = promise;
        this.module = module;
    }

    @Override
    public final IBinder asBinder() {
        return (IBinder)this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean res = true;

        // Only codes in the user call range are checked against the descriptor; a mismatched token
        // makes enforceInterface throw before any promise is touched.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.lorletix.metacam.ipc.IVideoTrimmerCallback");

            if (code == IBinder.FIRST_CALL_TRANSACTION) {  // progress update, ignored
                data.readFloat();
                reply.writeNoException();
            } else if (code == IBinder.FIRST_CALL_TRANSACTION + 1) {  // trim finished with the output path
                String outputPath = data.readString();
                // The path is passed on as read; readString can yield null, which would resolve
                // the promise with null.
                this.promise.resolve((Object)outputPath);
                VideoTrimmerModule.releaseService(this.module);
                reply.writeNoException();
            } else if (code == IBinder.FIRST_CALL_TRANSACTION + 2) {  // trim failed with an error message
                String errorMessage = data.readString();
                Preconditions2.requireParam(errorMessage, 0);
                this.promise.reject("TRIM_ERROR", errorMessage);
                VideoTrimmerModule.releaseService(this.module);
                reply.writeNoException();
            } else {
                res = super.onTransact(code, data, reply, flags);
            }
        } else if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.lorletix.metacam.ipc.IVideoTrimmerCallback");
        } else {
            res = super.onTransact(code, data, reply, flags);
        }

        return res;
    }
}
