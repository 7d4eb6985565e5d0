/*
 * Fans intent callbacks out to listeners: both methods cast this object to IntentListenerList and
 * call the same method on each listener it holds, keeping the list locked for the whole loop.
 */
package app.core;

import android.content.Intent;

import java.util.List;

public abstract class IntentListenerBase {
    // Forwards to every listener held by the list
    public final void dispatchIntent(Intent intent, String action) {
        // Requires this object to be an IntentListenerList; any other subclass fails the cast with
        // a ClassCastException.
        List<IntentListenerBase> listeners = (List<IntentListenerBase>) ((IntentListenerList) this).listeners;
        // Iterating a synchronized list needs its own lock held, which also keeps listeners from
        // being added or removed mid-dispatch.
        synchronized (listeners) {
            for (IntentListenerBase listener : listeners) {
                // A listener that is itself an IntentListenerList forwards the call on to its own
                // listeners.
                listener.dispatchIntent(intent, action);
            }
        }
    }

    public final void dispatchIntentPair(Intent intent, String action, String action2) {
        List<IntentListenerBase> listeners = (List<IntentListenerBase>) ((IntentListenerList) this).listeners;
        synchronized (listeners) {
            for (IntentListenerBase listener : listeners) {
                listener.dispatchIntentPair(intent, action, action2);
            }
        }
    }
}
