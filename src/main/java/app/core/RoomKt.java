package app.core;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A database's open helper, made on first use.
 */
public final class RoomKt {
    public final Lazy<DatabaseOpenHelper> factoryLazy;

    public RoomKt(Context context, WorkerStatus database, String name, boolean allowDataLoss) {
        this.factoryLazy = LazyKt.lazy(() -> new DatabaseOpenHelper(context, database, new DatabaseRef(), name, allowDataLoss));
    }
}
