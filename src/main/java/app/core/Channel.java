package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;

/**
 * A channel with an unbounded buffer: trySend queues a value, a Receiver takes the values in the
 * order sent and waits while none is there. Once cancelled it drops its buffer and takes nothing.
 */
public final class Channel {
    final ArrayDeque<Object> buffer = new ArrayDeque<>();
    Receiver waiting;
    boolean closed;

    /** The iterator of this channel's values. */
    public Receiver openSubscription() {
        return new Receiver(this);
    }

    /** Queues value, or hands it to a waiting receiver; false once the channel is cancelled. */
    public boolean trySend(Object value) {
        Receiver receiver;
        synchronized (this) {
            if (closed) {
                return false;
            }
            receiver = waiting;
            waiting = null;
            if (receiver == null) {
                buffer.add(value);
                return true;
            }
        }
        receiver.deliver(value);
        return true;
    }

    /** Closes the channel; a waiting receiver is told that no value follows. */
    public void cancel(CancellationException cause) {
        Receiver receiver;
        synchronized (this) {
            closed = true;
            buffer.clear();
            receiver = waiting;
            waiting = null;
        }
        if (receiver != null) {
            receiver.end();
        }
    }
}
