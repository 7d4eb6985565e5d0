/*
 * Observable list of SessionListener2; snapshotObservers copies the registered observers under the
 * list's lock, so callers can notify them without holding that lock.
 */
package app.core;

import android.database.Observable;

public final class SessionObserverList extends Observable<SessionListener2> {
    public SessionObserverList() {
    }

    public static SessionListener2[] snapshotObservers(SessionObserverList sessionObserverList) {
        synchronized (sessionObserverList.mObservers) {
            return sessionObserverList.mObservers.toArray(new SessionListener2[0]);
        }
    }

    public SessionObserverList(int i) {
    }
}
