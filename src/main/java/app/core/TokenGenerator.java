package app.core;

import java.util.UUID;

/**
 * Makes the random tokens that tie a playback request to its logging session.
 */
public final class TokenGenerator {
    private TokenGenerator() {}

    public static UUID next() {
        return UUID.randomUUID();
    }
}
