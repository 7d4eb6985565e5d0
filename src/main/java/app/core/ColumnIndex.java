package app.core;

/**
 * Finds result columns of a statement by name.
 */
public final class ColumnIndex {
    private ColumnIndex() {}

    /** The index of the named column; a missing column throws IllegalArgumentException. */
    public static int columnIndexOf(SqlStatement statement, String name) {
        int count = statement.getColumnCount();
        StringBuilder available = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String column = statement.getColumnName(i);
            if (name.equals(column) || ("`" + name + "`").equals(column)) {
                return i;
            }
            available.append(i > 0 ? ", " : "").append(column);
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + available + "]");
    }
}
