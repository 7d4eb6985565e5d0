/*
 * Returns the shared default fade length held as a static on EdgeFadeView.
 */
package app.core;

public abstract class DefaultsProvider {

    public static final EdgeFadeLength defaultInstance() {
        return EdgeFadeView.DEFAULT_FADE_LENGTH;
    }
}
