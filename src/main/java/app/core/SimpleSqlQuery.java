package app.core;

import android.database.sqlite.SQLiteProgram;

/**
 * A query with positional arguments; each argument binds by its own type.
 */
public final class SimpleSqlQuery implements SqlQuery {
    public final String sql;
    public final Object[] args;

    public SimpleSqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public final void bindTo(SQLiteProgram program) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            bind(program, i + 1, args[i]);
        }
    }

    public static void bind(SQLiteProgram program, int index, Object arg) {
        if (arg == null) {
            program.bindNull(index);
        } else if (arg instanceof byte[] bytes) {
            program.bindBlob(index, bytes);
        } else if (arg instanceof Float || arg instanceof Double) {
            program.bindDouble(index, ((Number) arg).doubleValue());
        } else if (arg instanceof Number number) {
            program.bindLong(index, number.longValue());
        } else if (arg instanceof Boolean flag) {
            program.bindLong(index, flag ? 1L : 0L);
        } else {
            program.bindString(index, arg.toString());
        }
    }
}
