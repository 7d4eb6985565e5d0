package app.core;

/**
 * Reads the long value stored under a key in the Preference table; null when there is none.
 */
public final class PreferenceQuery implements Transformer, ObjectFunction {
    public final String key;
    public final int kind;

    public PreferenceQuery(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object value) {
        SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT long_value FROM Preference where `key`=?");
        try {
            statement.bindText(1, key);
            return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
        } finally {
            statement.close();
        }
    }
}
