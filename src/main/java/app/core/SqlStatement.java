/*
 * Prepared SQL statement contract: bind parameters by index, step through rows, read columns by
 * index, reset, and close. The static helpers read typed column values or bind and step in one
 * call.
 */
package app.core;

import java.util.AbstractCollection;

public interface SqlStatement extends AutoCloseable {
    void bindBlob(int i, byte[] bArr);

    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindText(int i, String str);

    byte[] getBlob(int i);

    int getColumnCount();

    String getColumnName(int i);

    double getDouble(int i);

    long getLong(int i);

    String getText(int i);

    boolean isNull(int i);

    void reset();

    boolean step();

    @Override // java.lang.AutoCloseable
    void close();

    static int readInt(SqlStatement stmt, int col) {
        // The long column is narrowed to int, and values outside int range wrap.
        return (int) stmt.getLong(col);
    }

    static WorkData readBlobValue(SqlStatement stmt, int col) {
        // The column's bytes are decoded by WorkData.fromBlob.
        return WorkData.fromBlob(stmt.getBlob(col));
    }

    static WorkState readEnumLong(SqlStatement stmt, int col) {
        // The column is narrowed to int before TypeConverters maps it to a WorkState.
        return TypeConverters.toWorkState((int) stmt.getLong(col));
    }

    /**
     * This binds value at col, steps once, and reads the count from db. It then closes stmt, so
     * the statement cannot be reused after this call.
     */
    static Integer bindTextAndReadInt(SqlDatabase db, SqlStatement stmt, String value, int col) {
        stmt.bindText(col, value);
        stmt.step();
        Integer result = WorkProgressQuery.count(db);
        stmt.close();
        return result;
    }

    static Long readLongOrNull(SqlStatement stmt, int col) {
        return Long.valueOf(stmt.getLong(col));
    }

    static void bindTextAndStep(SqlStatement stmt, String value) {
        // The text is always bound at index 2, and step runs once.
        stmt.bindText(2, value);
        stmt.step();
    }

    static void addTextColumnTo(SqlStatement stmt, AbstractCollection dest) {
        // The value comes from column 0 of the current row.
        String id = stmt.getText(0);
        dest.add(id);
    }
}
