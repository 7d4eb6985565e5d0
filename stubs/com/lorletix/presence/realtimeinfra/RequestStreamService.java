// Stand-in for the headset's realtime request-stream service (a server connection), in-process:
// it accepts each stream (status accepted, then started), keeps what the app sends on it, logs each
// amendment and, having no server behind it, sends it back as the stream's data, as a loopback
// server would; on cancel it reports stopped and terminates the stream.
package com.lorletix.presence.realtimeinfra;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class RequestStreamService extends Binder implements IRequestStreamService {
    public final List<Stream> streams = new ArrayList<>();

    public RequestStreamService() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public synchronized IStream createStream(AuthInfo authInfo, String headers, String body, String instrumentationData,
            IStreamEventHandler handler) throws RemoteException {
        Stream stream = new Stream(authInfo, headers, body, handler);
        streams.add(stream);
        stream.sendStatus(1);
        stream.sendStatus(2);
        return stream;
    }

    /** One open stream and what was sent on it. */
    public static final class Stream extends Binder implements IStream {
        public final AuthInfo authInfo;
        public final String headers;
        public final String body;
        public final IStreamEventHandler handler;
        public final List<byte[]> amendments = new ArrayList<>();
        public boolean cancelled;

        Stream(AuthInfo authInfo, String headers, String body, IStreamEventHandler handler) {
            this.authInfo = authInfo;
            this.headers = headers;
            this.body = body;
            this.handler = handler;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void amend(byte[] data) throws RemoteException {
            amendments.add(data);
            Parcel log = Parcel.obtain();
            log.writeInterfaceToken(IStreamEventHandler.DESCRIPTOR);
            log.writeString("amended with " + (data == null ? 0 : data.length) + " bytes");
            transact(3, log);
            Parcel echo = Parcel.obtain();
            echo.writeInterfaceToken(IStreamEventHandler.DESCRIPTOR);
            echo.writeByteArray(data);
            transact(1, echo);
        }

        @Override
        public void cancel() throws RemoteException {
            if (cancelled) {
                return;
            }
            cancelled = true;
            sendStatus(3);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(IStreamEventHandler.DESCRIPTOR);
            data.writeString("cancelled");
            data.writeInt(0);
            transact(4, data);
        }

        void sendStatus(int status) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(IStreamEventHandler.DESCRIPTOR);
            data.writeInt(status);
            transact(2, data);
        }

        private void transact(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                data.setDataPosition(0);
                handler.asBinder().transact(code, data, reply, 0);
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }
}
