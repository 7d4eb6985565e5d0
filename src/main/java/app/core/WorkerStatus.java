package app.core;

import android.content.Context;
import android.os.Looper;

/**
 * Base of the app's SQLite databases: opens the file through its helper, creates the tables of
 * its schema, and runs blocks of work on its connection.
 */
public abstract class WorkerStatus {
    public int version = 1;
    public String[] schema = new String[0];
    public boolean allowMainThreadQueries;
    public RoomKt openHelper;

    public WorkerStatus() {}

    /** Sets the file, version and CREATE statements; the file opens on first use. */
    public final void init(Context context, String name, int version, String[] schema, boolean allowMainThreadQueries) {
        this.version = version;
        this.schema = schema;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.openHelper = new RoomKt(context, this, name, true);
    }

    public final RoomKt getOpenHelper() {
        return openHelper;
    }

    public void createAllTables(SqlDatabase connection) {
        for (String sql : schema) {
            SqlStatement statement = connection.prepareStatement(sql);
            try {
                statement.step();
            } finally {
                statement.close();
            }
        }
    }

    public final DatabaseConnection getConnection() {
        return openHelper.factoryLazy.getValue().create();
    }

    public final void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** Transactions here never suspend, so there is nothing to check. */
    public final void assertNotSuspendingTransaction() {}

    /** Runs block with the connection, inside a transaction when asked; returns its result. */
    public final Object runOnConnection(boolean readOnly, boolean inTransaction, ObjectFunction block) {
        assertNotMainThread();
        DatabaseConnection connection = getConnection();
        if (!inTransaction) {
            return block.execute(connection);
        }
        connection.delegate.beginTransaction();
        try {
            Object result = block.execute(connection);
            connection.delegate.setTransactionSuccessful();
            return result;
        } finally {
            connection.delegate.endTransaction();
        }
    }
}
