/*
 * Interface with no methods; callers cast it to PreferenceDaoImpl.
 */
package app.core;

public interface PreferenceDao {
}
