// Stand-in for WorkManager's own database, of which the app uses the preference table.
package androidx.work.impl;

import app.core.PreferenceDao;
import app.core.PreferenceDaoImpl;
import app.core.WorkerStatus;

public abstract class WorkDatabase extends WorkerStatus {
    private PreferenceDao preferenceDao;

    public synchronized PreferenceDao preferenceDao() {
        if (preferenceDao == null) {
            preferenceDao = new PreferenceDaoImpl(this);
        }
        return preferenceDao;
    }
}
