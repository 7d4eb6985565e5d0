package app.core;

/** The iterator of a Channel: hasNext waits for a value or the channel's end, next gives it. */
public final class Receiver {
    private final Channel channel;
    private Object nextValue;
    private CancellableContinuationImpl waiter;

    public Receiver(Channel channel) {
        this.channel = channel;
    }

    /** True with the next value ready, false once the channel is closed, or the suspension marker. */
    public Object hasNext(Continuation2 continuation) {
        synchronized (channel) {
            if (!channel.buffer.isEmpty()) {
                nextValue = channel.buffer.poll();
                return Boolean.TRUE;
            }
            if (channel.closed) {
                return Boolean.FALSE;
            }
            waiter = CancellableContinuationImpl.of(continuation);
            channel.waiting = this;
        }
        return waiter.getResult();
    }

    public Object next() {
        Object value = nextValue;
        nextValue = null;
        return value;
    }

    void deliver(Object value) {
        nextValue = value;
        waiter.resume(Boolean.TRUE);
    }

    void end() {
        waiter.resume(Boolean.FALSE);
    }
}
