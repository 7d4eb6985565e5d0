// Stand-in for Room's connection pool. This one holds a single connection, so acquiring never
// has to wait.
package androidx.room.coroutines;

public final class Pool {
    public final PooledConnectionImpl connection;

    public Pool(PooledConnectionImpl connection) {
        this.connection = connection;
    }

    /** Acquires a connection; the caller's continuation is not needed, as this never suspends. */
    public Object A00(Object continuation) {
        return connection;
    }
}
