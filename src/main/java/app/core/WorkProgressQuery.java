package app.core;

public final class WorkProgressQuery {
    private WorkProgressQuery() {}

    /** How many rows the connection's last INSERT, UPDATE or DELETE changed. */
    public static Integer count(SqlDatabase db) {
        SqlStatement statement = db.prepareStatement("SELECT changes()");
        try {
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }
}
