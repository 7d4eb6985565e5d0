/*
 * Passes each message this handler receives on its looper to a MessengerServiceClient held through
 * a weak reference; once that client has been garbage-collected, get() returns null and messages
 * are dropped.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ClientHandler extends Handler {

    public final WeakReference<MessengerServiceClient> clientRef;

    public ClientHandler(Looper looper, WeakReference<MessengerServiceClient> clientRef) {
        super(looper);
        this.clientRef = clientRef;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        String tag = MessengerServiceClient.TAG;
        MessengerServiceClient client = this.clientRef.get();
        if (client != null) {
            client.handleMessage(message);
        }
    }
}
