// Stand-in for the headset OS's newer system preferences API; it reads the same values as the
// com.lorletix.os.PreferencesManager stand-in.
package horizonos.os.preferences;

public final class PreferencesManager {
    public interface PreferencesListener {}

    /** The stored value, or null when the key has no boolean. */
    public Boolean getBoolean(String key) {
        return new com.lorletix.os.PreferencesManager().getBoolean(key).second;
    }
}
