package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * The connection of a Messenger client to its service: once bound, the messages that waited for
 * the service are sent in order; losing the service releases the client.
 */
public final class IndexedServiceConnection implements ServiceConnection {
    public final MessengerServiceClient client;
    public final int kind;

    public IndexedServiceConnection(MessengerServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.runOnLooper(() -> {
            Messenger messenger = new Messenger(service);
            client.serviceMessenger = messenger;
            try {
                for (Message message : client.pendingMessages) {
                    messenger.send(message);
                }
            } catch (RemoteException e) {
                Log.e(MessengerServiceClient.TAG, "Failed to send to " + name, e);
                client.release();
            }
            client.pendingMessages.clear();
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.runOnLooper(() -> {
            client.serviceMessenger = null;
            client.release();
        });
    }
}
