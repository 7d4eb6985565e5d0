package app.core;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * An open Android SQLite database seen as a connection that prepares statements.
 */
public final class DatabaseConnection implements SqlDatabase {
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase delegate;

    public DatabaseConnection(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public final SqlStatement prepareStatement(String sql) {
        return new Statement(this, sql);
    }

    /**
     * A query runs when its columns or first row are first asked for; any other statement runs
     * on step and gives no row.
     */
    static final class Statement implements SqlStatement {
        final DatabaseConnection connection;
        final String sql;
        final boolean isQuery;
        final ArrayList<Object> args = new ArrayList<>();
        Cursor cursor;

        Statement(DatabaseConnection connection, String sql) {
            this.connection = connection;
            this.sql = sql;
            int type = DatabaseUtils.getSqlStatementType(sql);
            this.isQuery = type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA;
        }

        private void set(int index, Object value) {
            while (args.size() < index) {
                args.add(null);
            }
            args.set(index - 1, value);
        }

        private Cursor cursor() {
            if (cursor == null) {
                SqlQuery query = new SimpleSqlQuery(sql, args.toArray());
                cursor = connection.delegate.rawQueryWithFactory(
                        new QueryCursorFactory(new QueryArgsBinder(query)), sql, NO_ARGS, null);
            }
            return cursor;
        }

        @Override
        public void bindBlob(int i, byte[] bArr) {
            set(i, bArr);
        }

        @Override
        public void bindDouble(int i, double d) {
            set(i, d);
        }

        @Override
        public void bindLong(int i, long j) {
            set(i, j);
        }

        @Override
        public void bindNull(int i) {
            set(i, null);
        }

        @Override
        public void bindText(int i, String str) {
            set(i, str);
        }

        @Override
        public byte[] getBlob(int i) {
            return cursor().getBlob(i);
        }

        @Override
        public int getColumnCount() {
            return isQuery ? cursor().getColumnCount() : 0;
        }

        @Override
        public String getColumnName(int i) {
            return cursor().getColumnName(i);
        }

        @Override
        public double getDouble(int i) {
            return cursor().getDouble(i);
        }

        @Override
        public long getLong(int i) {
            return cursor().getLong(i);
        }

        @Override
        public String getText(int i) {
            return cursor().getString(i);
        }

        @Override
        public boolean isNull(int i) {
            return cursor().isNull(i);
        }

        @Override
        public void reset() {
            close();
        }

        @Override
        public boolean step() {
            if (isQuery) {
                return cursor().moveToNext();
            }
            SQLiteStatement statement = connection.delegate.compileStatement(sql);
            try {
                new SimpleSqlQuery(sql, args.toArray()).bindTo(statement);
                statement.execute();
            } finally {
                statement.close();
            }
            return false;
        }

        @Override
        public void close() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }
}
