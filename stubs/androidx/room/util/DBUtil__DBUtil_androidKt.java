// Stand-in for Room's DBUtil (androidx.room.util): runs a block of work on a database's
// connection, read-only or writing, in a transaction or not. A00 and A04 are the app's two
// source-item-key statements, outlined here by the app's build.
package androidx.room.util;

import app.core.ObjectFunction;
import app.core.SqlDatabase;
import app.core.SqlStatement;
import app.core.WorkerStatus;

public final class DBUtil__DBUtil_androidKt {
    private DBUtil__DBUtil_androidKt() {}

    /** The file path stored for a source item key, or null. */
    public static Object A00(WorkerStatus db, final String sourceItemKey, int kind) {
        return A01(db, new ObjectFunction() {
            @Override
            public Object execute(Object value) {
                SqlStatement statement = ((SqlDatabase) value).prepareStatement("SELECT filepath FROM source_item_keys WHERE source_item_key = ?");
                try {
                    statement.bindText(1, sourceItemKey);
                    return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                } finally {
                    statement.close();
                }
            }
        });
    }

    /** Runs block read-only, outside a transaction. */
    public static Object A01(WorkerStatus db, ObjectFunction block) {
        return db.runOnConnection(true, false, block);
    }

    public static Object A02(WorkerStatus db, ObjectFunction block, boolean readOnly, boolean inTransaction) {
        return db.runOnConnection(readOnly, inTransaction, block);
    }

    /** Deletes the source item key rows of a file path. */
    public static void A04(WorkerStatus db, final String filePath, int kind) {
        A05(db, new ObjectFunction() {
            @Override
            public Object execute(Object value) {
                SqlStatement statement = ((SqlDatabase) value).prepareStatement("DELETE FROM source_item_keys WHERE filepath = ?");
                try {
                    statement.bindText(1, filePath);
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
        });
    }

    /** Runs block writing, in a transaction. */
    public static Object A05(WorkerStatus db, ObjectFunction block) {
        return db.runOnConnection(false, true, block);
    }
}
