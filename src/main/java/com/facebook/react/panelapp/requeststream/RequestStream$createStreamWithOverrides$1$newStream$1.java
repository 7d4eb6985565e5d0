/*
 * Receives one stream's callbacks as a Binder stub of IStreamEventHandler and forwards each to JS
 * through RequestStream.emitEvent, tagged with the stream id it was built for. onTransact decodes
 * the Parcel by transaction code into data, status, log and termination events. Each event name
 * joins a fixed base name with customEventId, using an empty string when that id is null. Both
 * termination codes also drop the stream from the owner's streams map.
 */
package com.facebook.react.panelapp.requeststream;

import app.core.AtomicFactory;
import app.core.ReactContext2;
import core.StringBuilders;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorletix.presence.realtimeinfra.IStreamEventHandler;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class RequestStream$createStreamWithOverrides$1$newStream$1 extends Binder implements IStreamEventHandler {
    public String $customEventId;
    public long $streamId;
    public RequestStream this$0;

    public RequestStream$createStreamWithOverrides$1$newStream$1() {
        // Registers this object under the descriptor, so a caller in the same process gets this
        // object back from queryLocalInterface.
        attachInterface(this, IStreamEventHandler.DESCRIPTOR);
    }

    /**
     * Owner, custom event id and stream id are fixed here, so every callback is reported for the
     * stream this handler was created with.
     */
    public RequestStream$createStreamWithOverrides$1$newStream$1(RequestStream requestStream, String customEventId, long streamId) {
        this();
        this.$customEventId = customEventId;
        this.$streamId = streamId;
        this.this$0 = requestStream;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String str = IStreamEventHandler.DESCRIPTOR;
        // Codes from 1 up to 16777215 are interface calls and must carry the descriptor, which
        // enforceInterface checks before any argument is read.
        if (code <= 16777215 && 1 <= code) {
            data.enforceInterface(str);
            // The top call code is answered with the int 2 and produces no event.
            if (code == 16777215) {
                reply.writeNoException();
                reply.writeInt(2);
                return true;
            }
            if (code == 1) {
                byte[] bArrCreateByteArray = data.createByteArray();
                Charset charset = StandardCharsets.UTF_8;
                new String(bArrCreateByteArray != null ? bArrCreateByteArray : new byte[0], charset);
                long streamId = $streamId;
                RequestStream request = this$0;
                ReactContext2 reactContext2 = request.reactContext;
                String eventId = $customEventId;
                String eventType = StringBuilders.prefixed("RequestStreamData", eventId == null ? "" : eventId).toString();
                // A null byte array is sent as an empty string; the bytes are decoded as UTF-8,
                // and malformed sequences become replacement characters.
                String str2 = new String(bArrCreateByteArray != null ? bArrCreateByteArray : new byte[0], charset);
                RequestStream.emitEvent(reactContext2, request, eventType, str2, streamId);
                reply.writeNoException();
                return true;
            }
            if (code == 2) {
                int status = data.readInt();
                long streamId = $streamId;
                RequestStream request = this$0;
                ReactContext2 reactContext2 = request.reactContext;
                String eventId = $customEventId;
                String eventType = StringBuilders.prefixed("RequestStreamStatus", eventId == null ? "" : eventId).toString();
                // Status 1 becomes "accepted", 2 "started", 3 "stopped"; any other value, such as
                // 0 or 4, becomes "UnknownFlowStatus".
                RequestStream.emitEvent(reactContext2, request, eventType, status != 1 ? status != 2 ? status != 3 ? "UnknownFlowStatus" : "stopped" : "started" : "accepted", streamId);
                reply.writeNoException();
                return true;
            }
            if (code == 3) {
                String message = data.readString();
                long streamId = $streamId;
                RequestStream request = this$0;
                ReactContext2 reactContext2 = request.reactContext;
                String eventId = $customEventId;
                RequestStream.emitEvent(reactContext2, request, StringBuilders.prefixed("RequestStreamLog", eventId == null ? "" : eventId).toString(), message, streamId);
                reply.writeNoException();
                return true;
            }
            if (code == 4) {
                String string = data.readString();
                data.readInt();
                long streamId = $streamId;
                RequestStream request = this$0;
                ReactContext2 reactContext2 = request.reactContext;
                String eventId = $customEventId;
                String eventType = StringBuilders.prefixed("RequestStreamTermination", eventId == null ? "" : eventId).toString();
                // String.valueOf turns a null reason into the text "null" rather than passing null
                // on.
                RequestStream.emitEvent(reactContext2, request, eventType, String.valueOf(string), streamId);
                // After this removal, amend calls for the id return early, and a later cancel for
                // it goes into cancelledIds.
                request.streams.remove(Long.valueOf(streamId));
                reply.writeNoException();
                return true;
            }
            if (code == 5) {
                int statusCode = data.readInt();
                String str3 = data.readString();
                data.readInt();
                long streamId = $streamId;
                RequestStream request = this$0;
                ReactContext2 reactContext2 = request.reactContext;
                String eventId = $customEventId;
                String eventType = StringBuilders.prefixed("RequestStreamTermination", eventId == null ? "" : eventId).toString();
                // The event data combines the message read from the parcel with the name that
                // AtomicFactory.statusName gives the status code, separated by ", ".
                RequestStream.emitEvent(reactContext2, request, eventType, StringBuilders.joinWith(", ", str3, AtomicFactory.statusName(statusCode)), streamId);
                request.streams.remove(Long.valueOf(streamId));
                reply.writeNoException();
                return true;
            }
        } else if (code == 1598968902) {
            reply.writeString(str);
            return true;
        }
        // Any other code falls back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
