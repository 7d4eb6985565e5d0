/*
 * The concrete listener list; listeners live in a synchronized list that IntentListenerBase locks
 * while dispatching to them.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class IntentListenerList extends IntentListenerBase {
    public final List listeners;

    public IntentListenerList() {
        this.listeners = Collections.synchronizedList(CompatUtils.newArrayList());
    }
}
