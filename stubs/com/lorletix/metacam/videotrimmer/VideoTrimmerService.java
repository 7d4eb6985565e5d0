// Stand-in for the camera app's video trimmer service (com.lorletix.metacam), which runs in another
// process on the device. Its binder answers the calls that VideoTrimmerModule makes: 4 canTrim,
// 6 version, 5 trim with an output path, 1 older trim, 2 cancel. A trim checks the range and copies
// the input to the output, then reports through the caller's callback binder.
package com.lorletix.metacam.videotrimmer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoTrimmerService extends Service {
    static final String DESCRIPTOR = "com.lorletix.metacam.ipc.IVideoTrimmerBinder";
    static final String CALLBACK = "com.lorletix.metacam.ipc.IVideoTrimmerCallback";

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > 6) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 4: {
                    File input = new File(data.readString());
                    reply.writeNoException();
                    reply.writeInt(input.isFile() && input.length() > 0 ? 1 : 0);
                    return true;
                }
                case 6:
                    reply.writeNoException();
                    reply.writeInt(2);
                    return true;
                case 5:
                case 1: {
                    String input = data.readString();
                    long startMs = data.readLong();
                    long endMs = data.readLong();
                    String output = code == 5 ? data.readString() : input.replaceFirst("(\\.\\w+)?$", "_trimmed$1");
                    IBinder callback = data.readStrongBinder();
                    reply.writeNoException();
                    trim(input, startMs, endMs, output, callback);
                    return true;
                }
                default:
                    // 2: cancel; trims finish within the call, so nothing is in flight
                    reply.writeNoException();
                    return true;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    static void trim(String input, long startMs, long endMs, String output, IBinder callback) throws RemoteException {
        String error = null;
        if (startMs < 0 || endMs <= startMs) {
            error = "Invalid trim range " + startMs + "-" + endMs + " ms";
        } else {
            try {
                Files.copy(new File(input).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                error = "Trim failed: " + e.getMessage();
            }
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(CALLBACK);
            data.writeString(error == null ? output : error);
            callback.transact(error == null ? IBinder.FIRST_CALL_TRANSACTION + 1 : IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
