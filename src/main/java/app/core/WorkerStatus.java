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

    /** True when the database works through an open helper (Room's compatibility mode). */
    public final boolean isActive() {
        return openHelper != null;
    }

    /** True once the open helper has opened the file; the trigger sync waits for it. */
    public final boolean isStopped() {
        return openHelper != null && openHelper.factoryLazy.isInitialized();
    }

    /** True once the database has its open helper. */
    public final boolean isStarted() {
        return isActive();
    }

    /** True once the open helper has opened the file. */
    public final boolean isFinished() {
        return isStopped();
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

    /** Runs body in one transaction; a call inside another transaction joins it. */
    public final void runInTransaction(Runnable body) {
        assertNotMainThread();
        DatabaseConnection connection = getConnection();
        connection.delegate.beginTransaction();
        try {
            body.run();
            connection.delegate.setTransactionSuccessful();
        } finally {
            connection.delegate.endTransaction();
        }
    }

    /** Runs one writing statement, its arguments bound in order. */
    public final void execute(String sql, Object... args) {
        runOnConnection(false, true, connection -> {
            SqlStatement statement = ((SqlDatabase) connection).prepareStatement(sql);
            try {
                bind(statement, args);
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        });
    }

    /** Binds values at 1, 2, ...: null, numbers, booleans as 0/1, anything else as text. */
    public static void bind(SqlStatement statement, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else {
                statement.bindText(i + 1, value.toString());
            }
        }
    }
}
