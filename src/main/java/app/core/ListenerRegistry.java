/*
 * Holds one process-wide IntentListenerList created at class load and declares an interface for
 * adding and removing player listeners.
 */
package app.core;

public abstract class ListenerRegistry {
    public final static IntentListenerList listeners;
    static {
        IntentListenerList list = new IntentListenerList();
        listeners = list;
    }

    public interface PlayerListeners {

        void addListener(PlayerListener listener);

        void removeListener(PlayerListener listener);
    }
}
