/*
 * Passes 16 and 17 to the Migration constructor; INSTANCE is the shared instance.
 */
package app.core;

public final class WorkDatabaseMigration16To17 extends Migration {
    public static final WorkDatabaseMigration16To17 INSTANCE = new WorkDatabaseMigration16To17();

    public WorkDatabaseMigration16To17() {
        super(16, 17);
    }
}
