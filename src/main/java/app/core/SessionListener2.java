/*
 * Observer of a session manager's pause, resume, session-state and logout events.
 */
package app.core;

public interface SessionListener2 {
    void onPause();

    void onResume();

    void setSessionState(SessionState sessionState);

    void onLogout();
}
