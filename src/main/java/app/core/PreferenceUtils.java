/*
 * Keeps integer counters in the work database's preferences. getAndIncrementIntPref runs a query
 * on the preference DAO's database, returns the stored number as the current value and writes its
 * successor through setIntPref, which stores the int as a Long inside a Preference.
 */
package app.core;

import androidx.room.util.DBUtil__DBUtil_androidKt;
import androidx.work.impl.WorkDatabase;

public abstract class PreferenceUtils {
    /** Returns the stored value (0 if absent) and stores the next one, wrapping to 0 after Integer.MAX_VALUE. */
    public static final int getAndIncrementIntPref(WorkDatabase workDatabase, String str) {
        int i = 0;
        int current;
        Number l = (Number) DBUtil__DBUtil_androidKt.A01(((PreferenceDaoImpl) workDatabase.preferenceDao()).database, new PreferenceQuery(str, 3));
        if (l != null) {
            // The long is truncated to int before the comparison, so stored values outside the int
            // range wrap.
            current = (int) l.longValue();
            if (current != Integer.MAX_VALUE) {
                i = current + 1;
            }
        } else {
            // Absent key: returns 0 and stores 1; a stored 7 likewise returns 7 and stores 8.
            current = 0;
            i = current + 1;
        }
        setIntPref(workDatabase, str, i);
        return current;
    }

    public static final void setIntPref(WorkDatabase workDatabase, String str, int i) {
        PreferenceDao preferenceDao = workDatabase.preferenceDao();
        PreferenceDaoImpl preferenceDaoImpl = (PreferenceDaoImpl) preferenceDao;
        DBUtil__DBUtil_androidKt.A02(preferenceDaoImpl.database, new MediaCacheQuery(new Preference(str, Long.valueOf(i)), 1, preferenceDaoImpl), false, true);
    }
}
