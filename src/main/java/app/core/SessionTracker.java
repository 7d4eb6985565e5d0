package app.core;

import java.util.UUID;

// One id per process run, tying together the analytics events of a share
public final class SessionTracker {
    private static final String SESSION = UUID.randomUUID().toString();

    public static String currentSession() {
        return SESSION;
    }
}
