/*
 * Suspension state with a label, three spill slots, a boolean flag, a tag and a connection. Built
 * with a PooledConnectionImpl, it takes tag 0 and stores the connection. Built with only a
 * continuation, it takes tag 1 and leaves connection null, so connection cannot be final.
 */
package app.core;

import androidx.room.coroutines.PooledConnectionImpl;

public final class PooledConnectionContinuation extends BaseContinuation {
    public int label;
    public Object spillOne;
    public Object spillTwo;
    public Object spillThree;
    public boolean flag;
    public final int tag;
    public Object connection;

    public PooledConnectionContinuation(PooledConnectionImpl pooledConnectionImpl, Continuation2<? super PooledConnectionContinuation> continuation) {
        super((Continuation2) continuation);
        this.tag = 0;
        this.connection = pooledConnectionImpl;
    }

    public PooledConnectionContinuation(Continuation2<? super PooledConnectionContinuation> continuation) {
        super((Continuation2) continuation);
        this.tag = 1;
    }
}
