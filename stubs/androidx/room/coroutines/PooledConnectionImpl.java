// Stand-in for Room's pooled connection: a database connection lent out by a Pool.
package androidx.room.coroutines;

import app.core.SqlDatabase;

public final class PooledConnectionImpl {
    public final SqlDatabase delegate;

    public PooledConnectionImpl(SqlDatabase delegate) {
        this.delegate = delegate;
    }
}
