/*
 * Holds the database handle and a Preference insertion adapter; PreferenceUtils reads the database
 * field to run its preference queries and writes.
 */
package app.core;

public final class PreferenceDaoImpl implements PreferenceDao {
    public final WorkerStatus database;
    public final InsertionAdapter<Preference> insertionAdapter;

    public PreferenceDaoImpl(final WorkerStatus database) {
        this.database = database;
        this.insertionAdapter = new PreferenceInsertionAdapter(this, 1);
    }
}
